/*
 * Defines a GraphQL query that fetches one trip's route estimate by trip id, plus the immutable
 * classes that hold its response. A caller builds the query from a non-null trip id, either
 * through the constructor or through Builder, and Variables carries that id as the query's single
 * string argument. Responses are parsed top-down: Data.Mapper hands the getTrip object to
 * GetTrip.Mapper, which hands its children to Eta_relevance_data.Mapper and Estimate.Mapper, then
 * on to Route.Mapper and Polyline.Mapper. In each response class, the $responseFields array is
 * indexed identically by its mapper and its marshaller, so field order is a shared contract. Each
 * class also caches its toString and hashCode lazily on first use.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetTripEstimateQuery implements Query<GetTripEstimateQuery.Data, GetTripEstimateQuery.Data, GetTripEstimateQuery.Variables> {
  /**
   * The field selection in this text must match the $responseFields arrays of the nested classes,
   * because the mappers read fields by those definitions. A field added here but not added to the
   * matching array, field and mapper is never read into any object. The declared $trip_id of type
   * String! is what Variables marshals.
   */
  public static final String OPERATION_DEFINITION = "query GetTripEstimate($trip_id: String!) {\n  getTrip(trip_id: $trip_id) {\n    __typename\n    trip_id\n    device_id\n    eta_relevance_data {\n      __typename\n      status\n      reason\n    }\n    estimate {\n      __typename\n      route {\n        __typename\n        distance\n        duration\n        remaining_duration\n        start_address\n        end_address\n        polyline {\n          __typename\n          coordinates\n        }\n      }\n    }\n  }\n}";

  /**
   * The query uses no fragments, so the document sent is just the operation text that
   * queryDocument returns.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves every query object; its name matches the operation name declared in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTripEstimate";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a query object is tied to a single trip id
   * for its whole life.
   */
  private final GetTripEstimateQuery.Variables variables;

  /**
   * The null check runs before Variables is built, so no query can exist with a null trip id.
   */
  public GetTripEstimateQuery(@Nonnull String trip_id) {
    Utils.checkNotNull(trip_id, "trip_id == null");
    variables = new GetTripEstimateQuery.Variables(trip_id);
  }

  @Override
  public String operationId() {
    // Returns the same fixed identifier for every instance, whatever trip id the variables hold.
    return "dbd14d8712186964e302fea6fc0f62904b6ed3b58343bc99323396bdd84e4e8f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripEstimateQuery.Data wrapData(GetTripEstimateQuery.Data data) {
    return data;
  }

  @Override
  public GetTripEstimateQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTripEstimateQuery.Data> responseFieldMapper() {
    return new GetTripEstimateQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * An alternative to the constructor that lets trip_id be set in a separate step; build applies
   * the same null rule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and unchecked until build: trip_id starts out null, the setter accepts any value, and
   * the last call wins.
   */
  public static final class Builder {
    private @Nonnull String trip_id;

    Builder() {
    }

    public Builder trip_id(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      return this;
    }

    /**
     * Calling build before trip_id(...) has been given a value fails this check. On success the
     * constructor checks the value a second time.
     */
    public GetTripEstimateQuery build() {
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripEstimateQuery(trip_id);
    }
  }

  /**
   * Holds the one query argument in two forms: the field feeds marshaller, and valueMap feeds the
   * map view.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and excluded from Java serialization because it is transient; it is filled
     * only by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String trip_id;

    /**
     * Does no null check of its own and relies on the query constructor having rejected null
     * first.
     */
    Variables(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      this.valueMap.put("trip_id", trip_id);
    }

    public @Nonnull String trip_id() {
      return trip_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("trip_id", trip_id);
        }
      };
    }
  }

  /**
   * Immutable holder for the getTrip object: three required strings and two optional nested
   * objects.
   */
  public static class GetTrip {
    /**
     * Indices 0 to 4 are shared by Mapper.map and marshaller. The fourth argument marks
     * eta_relevance_data and estimate as optional, and they are the two nullable fields below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.emptyList()),
      ResponseField.forObject("eta_relevance_data", "eta_relevance_data", null, true, Collections.emptyList()),
      ResponseField.forObject("estimate", "estimate", null, true, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull String device_id;

    final @Nullable Eta_relevance_data eta_relevance_data;

    final @Nullable Estimate estimate;

    /**
     * Caches for toString and hashCode, filled on first use. They are volatile so a value written
     * by one thread is seen by others; a race may compute a value more than once from the same
     * final fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The three strings are checked for null, while the two nested objects may be null when the
     * server returns none.
     */
    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id,
        @Nullable Eta_relevance_data eta_relevance_data, @Nullable Estimate estimate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.eta_relevance_data = eta_relevance_data;
      this.estimate = estimate;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String trip_id() {
      return this.trip_id;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    public @Nullable Eta_relevance_data eta_relevance_data() {
      return this.eta_relevance_data;
    }

    public @Nullable Estimate estimate() {
      return this.estimate;
    }

    /**
     * Writes fields in $responseFields order; an absent nested object is written as null rather
     * than through its marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], trip_id);
          writer.writeString($responseFields[2], device_id);
          writer.writeObject($responseFields[3], eta_relevance_data != null ? eta_relevance_data.marshaller() : null);
          writer.writeObject($responseFields[4], estimate != null ? estimate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once; the nested objects supply their own cached strings.
      if ($toString == null) {
        $toString = "GetTrip{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "device_id=" + device_id + ", "
          + "eta_relevance_data=" + eta_relevance_data + ", "
          + "estimate=" + estimate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTrip) {
        GetTrip that = (GetTrip) o;
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.device_id.equals(that.device_id)
         && (this.eta_relevance_data == null ? that.eta_relevance_data == null : this.eta_relevance_data.equals(that.eta_relevance_data))
         && (this.estimate == null ? that.estimate == null : this.estimate.equals(that.estimate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (eta_relevance_data == null) ? 0 : eta_relevance_data.hashCode();
        h *= 1000003;
        h ^= (estimate == null) ? 0 : estimate.hashCode();
        // The hash is stored before the flag is set, so a thread that sees the volatile flag as
        // true also sees the finished hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds the child mappers once per GetTrip.Mapper and reuses them for every nested object it
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      final Eta_relevance_data.Mapper eta_relevance_dataFieldMapper = new Eta_relevance_data.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        // Reads follow the $responseFields order, index by index.
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        // The result may be null, matching the optional flag at index 3, and is passed to the
        // constructor as is.
        final Eta_relevance_data eta_relevance_data = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return eta_relevance_dataFieldMapper.map(reader);
          }
        });
        final Estimate estimate = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        // A null from the reader for any of the three required strings makes the constructor's
        // check fail here.
        return new GetTrip(__typename, trip_id, device_id, eta_relevance_data, estimate);
      }
    }
  }

  /**
   * Holds the eta_relevance_data object: a required flag and an optional reason string.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.emptyList())
    };

    final @Nonnull String __typename;

    /**
     * A primitive, so it can never be null, unlike reason.
     */
    final boolean status;

    final @Nullable String reason;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Eta_relevance_data(@Nonnull String __typename, boolean status, @Nullable String reason) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
      this.reason = reason;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public boolean status() {
      return this.status;
    }

    public @Nullable String reason() {
      return this.reason;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          writer.writeString($responseFields[2], reason);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Eta_relevance_data{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "reason=" + reason
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Eta_relevance_data) {
        Eta_relevance_data that = (Eta_relevance_data) o;
        return this.__typename.equals(that.__typename)
         && this.status == that.status
         && (this.reason == null ? that.reason == null : this.reason.equals(that.reason));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Boolean's hash is 1231 for true and 1237 for false, so the two states feed different
        // values into h.
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Eta_relevance_data> {
      @Override
      public Eta_relevance_data map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Assigning to a primitive unboxes the value that was read, which relies on status being
        // non-null as declared at index 1.
        final boolean status = reader.readBoolean($responseFields[1]);
        final String reason = reader.readString($responseFields[2]);
        return new Eta_relevance_data(__typename, status, reason);
      }
    }
  }

  /**
   * Holds the estimate object, whose route is required.
   */
  public static class Estimate {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Estimate(@Nonnull String __typename, @Nonnull Route route) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Route must be present, so although GetTrip's estimate may be absent, an estimate that
      // exists always has a route.
      this.route = Utils.checkNotNull(route, "route == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Route route() {
      return this.route;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Route is never null, so its marshaller is called without a guard.
          writer.writeObject($responseFields[1], route.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Estimate{"
          + "__typename=" + __typename + ", "
          + "route=" + route
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Estimate) {
        Estimate that = (Estimate) o;
        return this.__typename.equals(that.__typename)
         && this.route.equals(that.route);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= route.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Estimate> {
      /**
       * Made once per Estimate.Mapper and reused for each route it reads.
       */
      final Route.Mapper routeFieldMapper = new Route.Mapper();

      @Override
      public Estimate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Route route = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Route>() {
          @Override
          public Route read(ResponseReader reader) {
            return routeFieldMapper.map(reader);
          }
        });
        return new Estimate(__typename, route);
      }
    }
  }

  /**
   * Holds route figures: distance and duration are required ints, remaining_duration is optional,
   * and the addresses and polyline are required.
   */
  public static class Route {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.emptyList()),
      ResponseField.forInt("remaining_duration", "remaining_duration", null, true, Collections.emptyList()),
      ResponseField.forString("start_address", "start_address", null, false, Collections.emptyList()),
      ResponseField.forString("end_address", "end_address", null, false, Collections.emptyList()),
      ResponseField.forObject("polyline", "polyline", null, false, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final int distance;

    final int duration;

    /**
     * Boxed so that the optional value can be absent; the other two counts are primitives.
     */
    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    final @Nonnull String end_address;

    final @Nonnull Polyline polyline;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Route(@Nonnull String __typename, int distance, int duration,
        @Nullable Integer remaining_duration, @Nonnull String start_address,
        @Nonnull String end_address, @Nonnull Polyline polyline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.remaining_duration = remaining_duration;
      this.start_address = Utils.checkNotNull(start_address, "start_address == null");
      this.end_address = Utils.checkNotNull(end_address, "end_address == null");
      this.polyline = Utils.checkNotNull(polyline, "polyline == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int distance() {
      return this.distance;
    }

    public int duration() {
      return this.duration;
    }

    public @Nullable Integer remaining_duration() {
      return this.remaining_duration;
    }

    public @Nonnull String start_address() {
      return this.start_address;
    }

    public @Nonnull String end_address() {
      return this.end_address;
    }

    public @Nonnull Polyline polyline() {
      return this.polyline;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], distance);
          writer.writeInt($responseFields[2], duration);
          // Takes a boxed Integer, so a null remaining_duration is written as null.
          writer.writeInt($responseFields[3], remaining_duration);
          writer.writeString($responseFields[4], start_address);
          writer.writeString($responseFields[5], end_address);
          writer.writeObject($responseFields[6], polyline.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Route{"
          + "__typename=" + __typename + ", "
          + "distance=" + distance + ", "
          + "duration=" + duration + ", "
          + "remaining_duration=" + remaining_duration + ", "
          + "start_address=" + start_address + ", "
          + "end_address=" + end_address + ", "
          + "polyline=" + polyline
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Route) {
        Route that = (Route) o;
        return this.__typename.equals(that.__typename)
         && this.distance == that.distance
         && this.duration == that.duration
         && (this.remaining_duration == null ? that.remaining_duration == null : this.remaining_duration.equals(that.remaining_duration))
         && this.start_address.equals(that.start_address)
         && this.end_address.equals(that.end_address)
         && this.polyline.equals(that.polyline);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // The int values are XORed in directly, which gives the same result as Integer.hashCode.
        // For example, a distance of 1500 XORs 1500 into h.
        h ^= distance;
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= (remaining_duration == null) ? 0 : remaining_duration.hashCode();
        h *= 1000003;
        h ^= start_address.hashCode();
        h *= 1000003;
        h ^= end_address.hashCode();
        h *= 1000003;
        h ^= polyline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Route> {
      /**
       * Made once per Route.Mapper and reused for each polyline.
       */
      final Polyline.Mapper polylineFieldMapper = new Polyline.Mapper();

      @Override
      public Route map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Distance and duration are unboxed into ints, which relies on their non-optional flags.
        // Remaining_duration stays boxed so that a null survives.
        final int distance = reader.readInt($responseFields[1]);
        final int duration = reader.readInt($responseFields[2]);
        final Integer remaining_duration = reader.readInt($responseFields[3]);
        final String start_address = reader.readString($responseFields[4]);
        final String end_address = reader.readString($responseFields[5]);
        final Polyline polyline = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Polyline>() {
          @Override
          public Polyline read(ResponseReader reader) {
            return polylineFieldMapper.map(reader);
          }
        });
        return new Route(__typename, distance, duration, remaining_duration, start_address, end_address, polyline);
      }
    }
  }

  /**
   * Holds the polyline's coordinates as a list of lists of doubles.
   */
  public static class Polyline {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<List<Double>> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Polyline(@Nonnull String __typename, @Nonnull List<List<Double>> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<List<Double>> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Polyline{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Polyline) {
        Polyline that = (Polyline) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A List hash combines its elements in order, so two polylines with the same coordinates
        // in the same order hash alike.
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can read any number of polylines.
     */
    public static final class Mapper implements ResponseFieldMapper<Polyline> {
      @Override
      public Polyline map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The outer reader yields one inner list per element, and the inner reader reads each item
        // as a Double. For example, [[1.5, 2.0], [3.0, 4.5]] becomes two lists of two doubles
        // each.
        final List<List<Double>> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(final ResponseReader.ListItemReader listItemReader) {
            return listItemReader.<Double>readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readDouble();
              }
            });
          }
        });
        return new Polyline(__typename, coordinates);
      }
    }
  }

  /**
   * Root of the response; its only field, getTrip, is null when the server returns no trip.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader that getTrip's trip_id comes from the query variable named
     * trip_id, matching getTrip(trip_id: $trip_id) in the operation text. The optional flag lets
     * getTrip be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getTrip", "getTrip", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trip_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "trip_id")
      .build())
      .build(), true, Collections.emptyList())
    };

    final @Nullable GetTrip getTrip;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetTrip getTrip) {
      // Not checked, because a null getTrip is a valid response.
      this.getTrip = getTrip;
    }

    public @Nullable GetTrip getTrip() {
      return this.getTrip;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getTrip != null ? getTrip.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getTrip=" + getTrip
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // A null getTrip equals only another null getTrip.
        return (this.getTrip == null ? that.getTrip == null : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With getTrip null, h stays at 1 × 1000003 = 1000003 after XOR with 0, so every empty
        // Data hashes to 1000003.
        h ^= (getTrip == null) ? 0 : getTrip.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Since responseFieldMapper makes a new Data.Mapper on each call, this child mapper chain is
       * also rebuilt per call.
       */
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final GetTrip getTrip = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetTrip>() {
          @Override
          public GetTrip read(ResponseReader reader) {
            return getTripFieldMapper.map(reader);
          }
        });
        // Passes on a null getTrip unchanged, which the constructor accepts.
        return new Data(getTrip);
      }
    }
  }
}
