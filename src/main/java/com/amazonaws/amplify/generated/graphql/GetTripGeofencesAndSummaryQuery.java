/*
 * Declares one GraphQL query that fetches a trip by its trip_id, and turns the JSON answer into a
 * tree of immutable Java value objects. The outer class gives the Apollo runtime the query text,
 * the variables and a root mapper. Data.Mapper then calls each nested Mapper from the top down,
 * through getTrip, geofences, trip_summary, locations and markers, and each object is built from
 * the values its reader returns. Each value class also has a marshaller that writes the same
 * fields back out, indexing the same static fields array that its Mapper reads, so one table per
 * class drives both directions. Marker data is polymorphic: Data1 holds up to three
 * inline-fragment views, chosen by the reported __typename, and every value object caches its
 * toString and hashCode after the first call.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.ActivityType;
import type.CustomType;
import type.GEOMETRYTYPE;
import type.MarkerType;

/**
 * The same Data type fills both the raw and the wrapped result slots of Query, so wrapData returns
 * its argument and callers get exactly the tree that Data.Mapper builds; Variables carries the
 * single input, trip_id.
 */
public final class GetTripGeofencesAndSummaryQuery implements Query<GetTripGeofencesAndSummaryQuery.Data, GetTripGeofencesAndSummaryQuery.Data, GetTripGeofencesAndSummaryQuery.Variables> {
  /**
   * Query text sent to the server. Every selection here must match a ResponseField entry in the
   * nested class that reads it, because the mappers look values up by response name. The alias
   * geofence_visit_duration: duration under GeofenceMarkerData is why AsGeofenceMarkerData reads
   * that value under a response name that differs from its schema field name. Each nested
   * selection asks for __typename, which every nested mapper reads first and every nested
   * constructor requires.
   */
  public static final String OPERATION_DEFINITION = "query GetTripGeofencesAndSummary($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    geofences {\n"
      + "      __typename\n"
      + "      geofence_id\n"
      + "      metadata\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        type\n"
      + "        center\n"
      + "        vertices\n"
      + "      }\n"
      + "      radius\n"
      + "      arrived_at\n"
      + "      exited_at\n"
      + "    }\n"
      + "    trip_summary {\n"
      + "      __typename\n"
      + "      distance\n"
      + "      duration\n"
      + "      started_at\n"
      + "      completed_at\n"
      + "      locations {\n"
      + "        __typename\n"
      + "        coordinates {\n"
      + "          __typename\n"
      + "          coordinate\n"
      + "          timestamp\n"
      + "        }\n"
      + "      }\n"
      + "      markers {\n"
      + "        __typename\n"
      + "        type\n"
      + "        data {\n"
      + "          __typename\n"
      + "          ... on GeofenceMarkerData {\n"
      + "            geofence_visit_duration: duration\n"
      + "            arrival {\n"
      + "              __typename\n"
      + "              location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            exit {\n"
      + "              __typename\n"
      + "              location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            geofence {\n"
      + "              __typename\n"
      + "              geofence_id\n"
      + "              radius\n"
      + "              arrived_at\n"
      + "              exited_at\n"
      + "              metadata\n"
      + "              geometry {\n"
      + "                __typename\n"
      + "                type\n"
      + "                center\n"
      + "                vertices\n"
      + "              }\n"
      + "            }\n"
      + "            route_to {\n"
      + "              __typename\n"
      + "              duration\n"
      + "              distance\n"
      + "              start_location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "          ... on TripMarkerData {\n"
      + "            recorded_at\n"
      + "            metadata\n"
      + "            location {\n"
      + "              __typename\n"
      + "              coordinates\n"
      + "            }\n"
      + "            route_to {\n"
      + "              __typename\n"
      + "              duration\n"
      + "              distance\n"
      + "              start_location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "          ... on DeviceStatusMarkerData {\n"
      + "            distance\n"
      + "            duration\n"
      + "            reason\n"
      + "            value\n"
      + "            activity\n"
      + "            start {\n"
      + "              __typename\n"
      + "              recorded_at\n"
      + "              location {\n"
      + "                __typename\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            end {\n"
      + "              __typename\n"
      + "              recorded_at\n"
      + "              location {\n"
      + "                __typename\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * No separate fragment definitions are appended here, so the document sent to the server is the
   * operation text alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared anonymous instance serves every query object, because the name it reports does not
   * depend on the variables.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetTripGeofencesAndSummary";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables() on every call, so all
   * requests made with this query object carry the same trip_id.
   */
  private final GetTripGeofencesAndSummaryQuery.Variables queryVariables;

  /**
   * Rejects a null trip_id with checkNotNull before wrapping it, so a query object is never built
   * without an id; Builder.build runs the same check first and then delegates here.
   */
  public GetTripGeofencesAndSummaryQuery(@Nonnull String trip_id) {
    Utils.checkNotNull(trip_id, "trip_id == null");
    queryVariables = new GetTripGeofencesAndSummaryQuery.Variables(trip_id);
  }

  /**
   * Returns a fixed identifier string that does not depend on trip_id, so every instance of this
   * query reports the same id whatever trip it asks for.
   */
  @Override
  public String operationId() {
    return "20253d3dc4905fc1f93db270c93e06056cfa4496a6b2a9ce1fd1d7f4fc0285eb";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripGeofencesAndSummaryQuery.Variables variables() {
    return queryVariables;
  }

  /**
   * Returns a new Data.Mapper on each call. Each Mapper builds its child mappers in field
   * initialisers, so one call sets up the whole mapper tree for a parse.
   */
  @Override
  public ResponseFieldMapper<GetTripGeofencesAndSummaryQuery.Data> responseFieldMapper() {
    return new GetTripGeofencesAndSummaryQuery.Data.Mapper();
  }

  /**
   * Identity, because the raw and wrapped data types are the same class here, so there is nothing
   * to convert.
   */
  @Override
  public GetTripGeofencesAndSummaryQuery.Data wrapData(GetTripGeofencesAndSummaryQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Entry point for fluent construction. The Builder constructor is package-private, so code
   * outside this package reaches it through this method.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable staging for the single variable. build() can be called more than once and returns a
   * new query each time, using whatever trip_id was set last.
   */
  public static final class Builder {
    @Nonnull
    private String trip_id;

    Builder() {
    }

    /**
     * Stores the value without checking it and returns this for chaining; a null is caught only
     * when build() runs.
     */
    public Builder trip_id(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      return this;
    }

    /**
     * Checks for null before calling the constructor, so an unset trip_id fails with the message
     * "trip_id == null" before any query exists.
     */
    public GetTripGeofencesAndSummaryQuery build() {
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripGeofencesAndSummaryQuery(trip_id);
    }
  }

  /**
   * Holds trip_id in two places: the tripid field, which the marshaller writes, and valueMap,
   * which valueMap() exposes. Both are set together in the constructor and neither is reassigned
   * afterwards.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final String tripid;

    /**
     * transient, so Java serialization of Variables skips it. The LinkedHashMap keeps insertion
     * order, which here covers a single entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String trip_id) {
      this.tripid = trip_id;

      // The key must match the $trip_id variable declared in the query text, and the same key the
      // marshaller writes, or the server would see an unbound variable.
      this.valueMap.put("trip_id", trip_id);
    }

    @Nonnull
    public String trip_id() {
      return tripid;
    }

    /**
     * Wraps the backing map in an unmodifiable view on each call. Callers can read entries but not
     * add or remove any, and the view reflects the backing map rather than holding a copy.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variable under the key trip_id, reading from the tripid field rather than from
     * valueMap; the two hold the same value because the constructor sets both.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("trip_id", tripid);
        }
      };
    }
  }

  /**
   * Root of the response. getTrip is nullable, so a response whose getTrip value is null maps to a
   * Data with getTrip null rather than failing in the mapper.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] fields = {
      ResponseField.forObject("getTrip", "getTrip", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trip_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "trip_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable final GetTrip getTrip;

    /**
     * Lazily built cache for toString. It is volatile so a string written by one thread is seen by
     * others; two threads may both build it, and both get the same text because the fields it
     * reads are final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag, rather than testing $hashCode for zero, because zero is a possible hash
     * result and would otherwise be recomputed on every call.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetTrip getTrip) {
      this.getTrip = getTrip;
    }

    /**
     * Passes null to the writer when getTrip is absent instead of calling marshaller() on a null
     * reference; when present, the writer receives the nested marshaller rather than the object
     * itself.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(fields[0], getTrip != null ? getTrip.marshaller() : null);
        }
      };
    }

    @Nullable
    public GetTrip getTrip() {
      return this.getTrip;
    }

    /**
     * Builds the string once. It embeds getTrip's own cached toString, so the first call walks the
     * whole response tree and later calls return the stored text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getTrip=" + getTrip
          + "}";
      }
      return $toString;
    }

    /**
     * Compares by value. Two Data objects are equal when both getTrip values are null, or when
     * both are present and equal, which in turn compares the whole tree field by field.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getTrip == null) ? (that.getTrip == null) : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    /**
     * Starts at 1, multiplies by 1000003 and XORs in the child hash. With getTrip null the result
     * is 1 * 1000003 ^ 0 = 1000003. The flag is stored after $hashCode, and both are volatile, so
     * a thread that sees the flag set also sees the stored hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getTrip == null) ? 0 : getTrip.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one GetTrip.Mapper for its lifetime. map keeps all per-response values in locals, so
     * reusing the child mapper does not carry data from one call to the next.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader callback runs for the getTrip object in the response; when the response
        // value is null, no GetTrip is built and the local stays null, which the Data constructor
        // accepts.
        final GetTrip getTrip = reader.readObject(fields[0], new ResponseReader.ObjectReader<GetTrip>() {
          @Override
          public GetTrip read(ResponseReader reader) {
            return getTripFieldMapper.map(reader);
          }
        });
        return new Data(getTrip);
      }
    }
  }

  /**
   * The trip object. Its two ids and __typename are required, while the geofences list and
   * trip_summary may be absent.
   */
  public static class GetTrip {
    /**
     * The marshaller and the Mapper both use this array by index. The order here must stay in step
     * with both, because reordering an entry without updating the indices would read or write the
     * wrong field.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("geofences", "geofences", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("trip_summary", "trip_summary", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String trip_id;

    @Nonnull final String device_id;

    /**
     * Kept as the list passed to the constructor, so later changes to that list would not be
     * reflected in the cached toString and hashCode.
     */
    @Nullable final List<Geofence> geofences;

    @Nullable final Trip_summary trip_summary;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Fails with a "name == null" message for any of the three required strings, while geofences
     * and trip_summary are stored as given, including null.
     */
    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id,
        @Nullable List<Geofence> geofences, @Nullable Trip_summary trip_summary) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.geofences = geofences;
      this.trip_summary = trip_summary;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeString(fields[1], trip_id);
          writer.writeString(fields[2], device_id);
          // The list writer casts each element to Geofence and delegates to its marshaller, so
          // every item is written as a nested object with the Geofence field layout.
          writer.writeList(fields[3], geofences, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Geofence) value).marshaller());
            }
          });
          // trip_summary is optional, so a null becomes a null object write instead of a call on a
          // missing marshaller.
          writer.writeObject(fields[4], trip_summary != null ? trip_summary.marshaller() : null);
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String trip_id() {
      return this.trip_id;
    }

    @Nonnull
    public String device_id() {
      return this.device_id;
    }

    @Nullable
    public List<Geofence> geofences() {
      return this.geofences;
    }

    @Nullable
    public Trip_summary trip_summary() {
      return this.trip_summary;
    }

    /**
     * The geofences list prints through List.toString, which calls each Geofence's own cached
     * toString, so the text nests the full geofence details.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetTrip{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "device_id=" + device_id + ", "
          + "geofences=" + geofences + ", "
          + "trip_summary=" + trip_summary
          + "}";
      }
      return $toString;
    }

    /**
     * The three required strings are compared directly because the constructor guarantees they are
     * not null, while geofences and trip_summary use null-safe comparison. List equality depends
     * on order, so the same geofences in a different order make two GetTrip values unequal.
     */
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
         && ((this.geofences == null) ? (that.geofences == null) : this.geofences.equals(that.geofences))
         && ((this.trip_summary == null) ? (that.trip_summary == null) : this.trip_summary.equals(that.trip_summary));
      }
      return false;
    }

    /**
     * Five rounds of multiply-by-1000003-then-XOR, one per field in declaration order. A null
     * optional field adds a round that only multiplies and XORs 0. The int arithmetic wraps on
     * overflow, as Java int math does.
     */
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
        h ^= (geofences == null) ? 0 : geofences.hashCode();
        h *= 1000003;
        h ^= (trip_summary == null) ? 0 : trip_summary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Both child mappers are created with this mapper and reused for every geofence in the list
     * and for the summary.
     */
    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      final Geofence.Mapper geofenceFieldMapper = new Geofence.Mapper();

      final Trip_summary.Mapper trip_summaryFieldMapper = new Trip_summary.Mapper();

      /**
       * Reads the fields in array order. The required strings go to the constructor without checks
       * here, so a response missing trip_id or device_id fails when the constructor runs.
       */
      @Override
      public GetTrip map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String trip_id = reader.readString(fields[1]);
        final String device_id = reader.readString(fields[2]);
        // Each list item is read as an object and mapped by the shared Geofence.Mapper. A missing
        // geofences list leaves the local null, which the constructor accepts.
        final List<Geofence> geofences = reader.readList(fields[3], new ResponseReader.ListReader<Geofence>() {
          @Override
          public Geofence read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Geofence>() {
              @Override
              public Geofence read(ResponseReader reader) {
                return geofenceFieldMapper.map(reader);
              }
            });
          }
        });
        // trip_summary is optional in the fields array, so a null value here yields a GetTrip
        // without a summary rather than an error.
        final Trip_summary trip_summary = reader.readObject(fields[4], new ResponseReader.ObjectReader<Trip_summary>() {
          @Override
          public Trip_summary read(ResponseReader reader) {
            return trip_summaryFieldMapper.map(reader);
          }
        });
        return new GetTrip(__typename, trip_id, device_id, geofences, trip_summary);
      }
    }
  }

  /**
   * A geofence attached directly to the trip. Only __typename, geofence_id and geometry are
   * required; every other value may be null.
   */
  public static class Geofence {
    /**
     * metadata uses the AWSJSON custom type, and arrived_at and exited_at use AWSDATETIME. The
     * Mapper reads them through readCustomType into String locals, so this class does no date or
     * JSON parsing of its own.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String geofence_id;

    /**
     * Held as the JSON text returned for the custom type; no structure is imposed on it here.
     */
    @Nullable final String metadata;

    @Nonnull final Geometry geometry;

    /**
     * Boxed Integer, so an absent radius stays null instead of turning into 0.
     */
    @Nullable final Integer radius;

    @Nullable final String arrived_at;

    @Nullable final String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * geometry is the only required nested object. A geofence built without it fails the null
     * check even though all the timing fields may be null.
     */
    public Geofence(@Nonnull String __typename, @Nonnull String geofence_id, @Nullable String metadata,
        @Nonnull Geometry geometry, @Nullable Integer radius, @Nullable String arrived_at,
        @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
    }

    /**
     * The writeCustom calls cast fields[2], fields[5] and fields[6] to CustomTypeField. The casts
     * hold only because those entries were built with forCustomType, so changing one of them to
     * another factory would make the cast fail at marshal time.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeString(fields[1], geofence_id);
          // Writes the stored text back through the AWSJSON custom type entry, so the value is
          // handed to the writer exactly as the mapper received it.
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], metadata);
          writer.writeObject(fields[3], geometry.marshaller());
          writer.writeInt(fields[4], radius);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) fields[6], exited_at);
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String geofence_id() {
      return this.geofence_id;
    }

    @Nullable
    public String metadata() {
      return this.metadata;
    }

    @Nonnull
    public Geometry geometry() {
      return this.geometry;
    }

    @Nullable
    public Integer radius() {
      return this.radius;
    }

    @Nullable
    public String arrived_at() {
      return this.arrived_at;
    }

    @Nullable
    public String exited_at() {
      return this.exited_at;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geofence{"
          + "__typename=" + __typename + ", "
          + "geofence_id=" + geofence_id + ", "
          + "metadata=" + metadata + ", "
          + "geometry=" + geometry + ", "
          + "radius=" + radius + ", "
          + "arrived_at=" + arrived_at + ", "
          + "exited_at=" + exited_at
          + "}";
      }
      return $toString;
    }

    /**
     * Optional fields are compared null-safely, and radius is compared with equals rather than ==.
     * Two Integer objects with the same value can be distinct references, so == could report them
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geofence) {
        Geofence that = (Geofence) o;
        return this.__typename.equals(that.__typename)
         && this.geofence_id.equals(that.geofence_id)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry)
         && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at));
      }
      return false;
    }

    /**
     * Seven rounds, one per field in declaration order. For example, when metadata, radius,
     * arrived_at and exited_at are all null, four of the rounds only multiply by 1000003 and XOR
     * in 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= geofence_id.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry.Mapper per Geofence.Mapper, shared across all geofences that the parent list
     * reader maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Geofence> {
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Geofence map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String geofence_id = reader.readString(fields[1]);
        // readCustomType is given the cast entry so it can apply the AWSJSON adapter, and its
        // result is kept as a String.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final Geometry geometry = reader.readObject(fields[3], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // readInt returns an Integer, and the boxed value is kept, so a missing radius stays null
        // here.
        final Integer radius = reader.readInt(fields[4]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
        return new Geofence(__typename, geofence_id, metadata, geometry, radius, arrived_at, exited_at);
      }
    }
  }

  /**
   * Shape of a geofence: a required enum type, plus an optional center point and an optional list
   * of vertex points, each point held as a list of doubles.
   */
  public static class Geometry {
    /**
     * type is declared as a plain string field; the Mapper turns it into a GEOMETRYTYPE and the
     * marshaller turns it back with name().
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Required. The constructor rejects null, which is also the value the Mapper produces when the
     * response has no type string.
     */
    @Nonnull final GEOMETRYTYPE type;

    /**
     * A single point held as a list of doubles, with no length check, so any number of values is
     * accepted.
     */
    @Nullable final List<Double> center;

    /**
     * Nested lists: each inner list holds one vertex's values. Both levels may be empty; only the
     * outer list may be null.
     */
    @Nullable final List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and type are checked; center and vertices are stored as passed in, including
     * null.
     */
    public Geometry(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type, @Nullable List<Double> center,
        @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
    }

    /**
     * Writes in array order, using the field entries at indices 0 to 3, which the Mapper reads in
     * the same order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // The enum constant name is the inverse of the valueOf call in the Mapper, so reading
          // and then writing keeps the same spelling.
          writer.writeString(fields[1], type.name());
          // Each center element is written as a double item.
          writer.writeList(fields[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
          writer.writeList(fields[3], vertices, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public GEOMETRYTYPE type() {
      return this.type;
    }

    @Nullable
    public List<Double> center() {
      return this.center;
    }

    @Nullable
    public List<List<Double>> vertices() {
      return this.vertices;
    }

    /**
     * Builds the text once. The vertices list prints as nested brackets through List.toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "center=" + center + ", "
          + "vertices=" + vertices
          + "}";
      }
      return $toString;
    }

    /**
     * Lists are compared with List.equals, which compares elements with Double.equals, so NaN
     * equals NaN while 0.0 and -0.0 are unequal, and nested vertex lists are compared element by
     * element.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry) {
        Geometry that = (Geometry) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && ((this.center == null) ? (that.center == null) : this.center.equals(that.center))
         && ((this.vertices == null) ? (that.vertices == null) : this.vertices.equals(that.vertices));
      }
      return false;
    }

    /**
     * Four rounds. With center and vertices both null, the result is ((1000003 ^ t) * 1000003 ^ e)
     * * 1000003 * 1000003, where t and e are the hashes of __typename and type.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no child mappers, because every value in a geometry is a scalar or a list of scalars.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final GEOMETRYTYPE type;
        // Reads the raw string first so that a missing value can be told apart from a bad one
        // before the enum conversion.
        final String typeRawValue = reader.readString(fields[1]);
        if (typeRawValue != null) {
          // Enum valueOf throws IllegalArgumentException for a name that matches no GEOMETRYTYPE
          // constant. A missing value leaves type null, which the constructor then rejects.
          type = GEOMETRYTYPE.valueOf(typeRawValue);
        } else {
          type = null;
        }
        final List<Double> center = reader.readList(fields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        // Reads a list of lists: each outer item is itself read as a list of doubles. For example,
        // [[1.0,2.0],[3.0,4.0]] becomes two inner lists of two values each.
        final List<List<Double>> vertices = reader.readList(fields[3], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader reader) {
            return reader.readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader reader) {
                return reader.readDouble();
              }
            });
          }
        });
        return new Geometry(__typename, type, center, vertices);
      }
    }
  }

  /**
   * Trip totals and history. distance and duration are required primitives, completed_at is
   * optional, and both locations and markers are required.
   */
  public static class Trip_summary {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("markers", "markers", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * A primitive int because the field is not optional. If the response lacked it, unboxing the
     * null returned by readInt would fail in the Mapper.
     */
    final int distance;

    final int duration;

    /**
     * The AWSDATETIME string as received; the constructor requires it.
     */
    @Nonnull final String started_at;

    @Nullable final String completed_at;

    @Nonnull final Locations locations;

    @Nonnull final List<Marker> markers;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * distance and duration need no null check because they are primitives; the object fields are
     * checked, except completed_at.
     */
    public Trip_summary(@Nonnull String __typename, int distance, int duration,
        @Nonnull String started_at, @Nullable String completed_at, @Nonnull Locations locations,
        @Nonnull List<Marker> markers) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.started_at = Utils.checkNotNull(started_at, "started_at == null");
      this.completed_at = completed_at;
      this.locations = Utils.checkNotNull(locations, "locations == null");
      this.markers = Utils.checkNotNull(markers, "markers == null");
    }

    /**
     * Writes the primitive fields through writeInt, which boxes them. The required nested objects
     * are marshalled without null guards because the constructor has already ruled out null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeInt(fields[1], distance);
          writer.writeInt(fields[2], duration);
          // Casts to CustomTypeField succeed because fields[3] and fields[4] were built with
          // forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], started_at);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], completed_at);
          writer.writeObject(fields[5], locations.marshaller());
          // Each marker is written as a nested object through its own marshaller, keeping list
          // order.
          writer.writeList(fields[6], markers, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Marker) value).marshaller());
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int distance() {
      return this.distance;
    }

    public int duration() {
      return this.duration;
    }

    @Nonnull
    public String started_at() {
      return this.started_at;
    }

    @Nullable
    public String completed_at() {
      return this.completed_at;
    }

    @Nonnull
    public Locations locations() {
      return this.locations;
    }

    @Nonnull
    public List<Marker> markers() {
      return this.markers;
    }

    /**
     * Built once. It includes the full locations and markers text, which can make the first call
     * long for a trip with many points.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trip_summary{"
          + "__typename=" + __typename + ", "
          + "distance=" + distance + ", "
          + "duration=" + duration + ", "
          + "started_at=" + started_at + ", "
          + "completed_at=" + completed_at + ", "
          + "locations=" + locations + ", "
          + "markers=" + markers
          + "}";
      }
      return $toString;
    }

    /**
     * Primitive fields are compared with ==, objects with equals. Only completed_at needs a
     * null-safe check.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Trip_summary) {
        Trip_summary that = (Trip_summary) o;
        return this.__typename.equals(that.__typename)
         && this.distance == that.distance
         && this.duration == that.duration
         && this.started_at.equals(that.started_at)
         && ((this.completed_at == null) ? (that.completed_at == null) : this.completed_at.equals(that.completed_at))
         && this.locations.equals(that.locations)
         && this.markers.equals(that.markers);
      }
      return false;
    }

    /**
     * distance and duration are XORed in as their int values, since an int serves as its own hash.
     * For example, the second round computes h = h * 1000003 ^ distance with no hashCode call.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= started_at.hashCode();
        h *= 1000003;
        h ^= (completed_at == null) ? 0 : completed_at.hashCode();
        h *= 1000003;
        h ^= locations.hashCode();
        h *= 1000003;
        h ^= markers.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers for the locations object and for every element of the markers list.
     */
    public static final class Mapper implements ResponseFieldMapper<Trip_summary> {
      final Locations.Mapper locationsFieldMapper = new Locations.Mapper();

      final Marker.Mapper markerFieldMapper = new Marker.Mapper();

      @Override
      public Trip_summary map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readInt returns an Integer that is unboxed into an int here, so a null in the response
        // throws NullPointerException before the constructor runs.
        final int distance = reader.readInt(fields[1]);
        final int duration = reader.readInt(fields[2]);
        // The custom type read keeps started_at as a String. If it is missing, the constructor
        // rejects the null.
        final String started_at = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String completed_at = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        final Locations locations = reader.readObject(fields[5], new ResponseReader.ObjectReader<Locations>() {
          @Override
          public Locations read(ResponseReader reader) {
            return locationsFieldMapper.map(reader);
          }
        });
        // Each marker is mapped by the shared Marker.Mapper. An empty list stays an empty list;
        // the constructor rejects only null.
        final List<Marker> markers = reader.readList(fields[6], new ResponseReader.ListReader<Marker>() {
          @Override
          public Marker read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Marker>() {
              @Override
              public Marker read(ResponseReader reader) {
                return markerFieldMapper.map(reader);
              }
            });
          }
        });
        return new Trip_summary(__typename, distance, duration, started_at, completed_at, locations, markers);
      }
    }
  }

  /**
   * Wrapper around the recorded coordinate list for the trip.
   */
  public static class Locations {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Required but may be empty; the constructor checks only for null.
     */
    @Nonnull final List<Coordinate> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be present; the list is stored as given.
     */
    public Locations(@Nonnull String __typename, @Nonnull List<Coordinate> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    /**
     * Writes each Coordinate through its own marshaller, in list order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Coordinate) value).marshaller());
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Coordinate> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Locations{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Two Locations objects are equal when their __typename and coordinate lists are equal, which
     * includes matching order and matching timestamps.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Locations) {
        Locations that = (Locations) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Two rounds: ((1000003 ^ t) * 1000003) ^ c, where t is the hash of __typename and c is the
     * coordinate list's hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Coordinate.Mapper shared by every item in the coordinate list.
     */
    public static final class Mapper implements ResponseFieldMapper<Locations> {
      final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

      @Override
      public Locations map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Each list item is read as an object and mapped into a Coordinate.
        final List<Coordinate> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Coordinate>() {
          @Override
          public Coordinate read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Coordinate>() {
              @Override
              public Coordinate read(ResponseReader reader) {
                return coordinateFieldMapper.map(reader);
              }
            });
          }
        });
        return new Locations(__typename, coordinates);
      }
    }
  }

  /**
   * One recorded point: a list of double values plus the required AWSDATETIME timestamp string.
   */
  public static class Coordinate {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinate", "coordinate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * No length check, so a point with any number of values is accepted.
     */
    @Nonnull final List<Double> coordinate;

    @Nonnull final String timestamp;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three values are required, and each is checked for null.
     */
    public Coordinate(@Nonnull String __typename, @Nonnull List<Double> coordinate,
        @Nonnull String timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinate = Utils.checkNotNull(coordinate, "coordinate == null");
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    }

    /**
     * The coordinate values are written one double at a time, followed by the timestamp through
     * its custom type entry.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinate, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], timestamp);
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinate() {
      return this.coordinate;
    }

    @Nonnull
    public String timestamp() {
      return this.timestamp;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coordinate{"
          + "__typename=" + __typename + ", "
          + "coordinate=" + coordinate + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return $toString;
    }

    /**
     * Equality requires the same values in the same order and the same timestamp text. Two
     * timestamps that name the same instant but differ in formatting compare unequal, since they
     * are plain strings.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Coordinate) {
        Coordinate that = (Coordinate) o;
        return this.__typename.equals(that.__typename)
         && this.coordinate.equals(that.coordinate)
         && this.timestamp.equals(that.timestamp);
      }
      return false;
    }

    /**
     * Three rounds: coordinate list hash, then timestamp string hash, each after multiplying by
     * 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinate.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * No child mappers, because a coordinate is made of scalars only.
     */
    public static final class Mapper implements ResponseFieldMapper<Coordinate> {
      @Override
      public Coordinate map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Reads each item as a double; an empty list gives an empty coordinate, which the
        // constructor accepts.
        final List<Double> coordinate = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        final String timestamp = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        return new Coordinate(__typename, coordinate, timestamp);
      }
    }
  }

  /**
   * One entry on the trip timeline: an enum type tag plus a data object whose shape depends on the
   * reported type name.
   */
  public static class Marker {
    /**
     * data is read as an object, but Data1's own mapper decides which fragment views to fill.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final MarkerType type;

    /**
     * Required. Which of its fragment views is set follows the data's __typename, not the
     * MarkerType value in type.
     */
    @Nonnull final Data1 data;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Each of the three values is checked for null, so a marker with an unknown or missing type
     * cannot be built.
     */
    public Marker(@Nonnull String __typename, @Nonnull MarkerType type, @Nonnull Data1 data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    /**
     * type is written by its constant name, and data is marshalled as a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // name() returns the exact constant spelling, which MarkerType.valueOf needs when the
          // value is read back.
          writer.writeString(fields[1], type.name());
          writer.writeObject(fields[2], data.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public MarkerType type() {
      return this.type;
    }

    @Nonnull
    public Data1 data() {
      return this.data;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Marker{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "data=" + data
          + "}";
      }
      return $toString;
    }

    /**
     * Compares enum constants with equals, which for enums matches identity, plus the data union.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Marker) {
        Marker that = (Marker) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && this.data.equals(that.data);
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
        h ^= type.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Data1.Mapper for all markers in the list.
     */
    public static final class Mapper implements ResponseFieldMapper<Marker> {
      final Data1.Mapper dataFieldMapper = new Data1.Mapper();

      @Override
      public Marker map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final MarkerType type;
        // The raw type string is read before conversion, so a missing value becomes null instead
        // of reaching valueOf.
        final String typeRawValue = reader.readString(fields[1]);
        if (typeRawValue != null) {
          // Throws IllegalArgumentException when the server sends a name that matches no
          // MarkerType constant, which aborts mapping of the whole response.
          type = MarkerType.valueOf(typeRawValue);
        } else {
          type = null;
        }
        final Data1 data = reader.readObject(fields[2], new ResponseReader.ObjectReader<Data1>() {
          @Override
          public Data1 read(ResponseReader reader) {
            return dataFieldMapper.map(reader);
          }
        });
        return new Marker(__typename, type, data);
      }
    }
  }

  /**
   * Union of three possible marker payloads. __typename is always present, and each as... field
   * holds a view for one inline fragment, or null when that fragment does not apply.
   */
  public static class Data1 {
    /**
     * fields[1] to fields[3] are inline-fragment entries that reuse the __typename response name.
     * Each one carries the single type name its fragment applies to, which readConditional uses to
     * decide whether to run that fragment's mapper.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("GeofenceMarkerData")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("TripMarkerData")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("DeviceStatusMarkerData"))
    };

    @Nonnull final String __typename;

    /**
     * Set only when the marker data is reported as GeofenceMarkerData.
     */
    @Nullable final AsGeofenceMarkerData asGeofenceMarkerData;

    @Nullable final AsTripMarkerData asTripMarkerData;

    @Nullable final AsDeviceStatusMarkerData asDeviceStatusMarkerData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The constructor does not require exactly one fragment, so zero
     * or several may be set.
     */
    public Data1(@Nonnull String __typename, @Nullable AsGeofenceMarkerData asGeofenceMarkerData,
        @Nullable AsTripMarkerData asTripMarkerData,
        @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asGeofenceMarkerData = asGeofenceMarkerData;
      this.asTripMarkerData = asTripMarkerData;
      this.asDeviceStatusMarkerData = asDeviceStatusMarkerData;
    }

    /**
     * Each present fragment marshals straight into this writer instead of into a nested object, so
     * the fragment's fields appear next to __typename, as in the JSON.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // The null checks let fragments that did not apply contribute nothing to the output.
          if (asGeofenceMarkerData != null) {
            asGeofenceMarkerData.marshaller().marshal(writer);
          }
          if (asTripMarkerData != null) {
            asTripMarkerData.marshaller().marshal(writer);
          }
          if (asDeviceStatusMarkerData != null) {
            asDeviceStatusMarkerData.marshaller().marshal(writer);
          }
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public AsGeofenceMarkerData asGeofenceMarkerData() {
      return this.asGeofenceMarkerData;
    }

    @Nullable
    public AsTripMarkerData asTripMarkerData() {
      return this.asTripMarkerData;
    }

    @Nullable
    public AsDeviceStatusMarkerData asDeviceStatusMarkerData() {
      return this.asDeviceStatusMarkerData;
    }

    /**
     * Shows all three views, so a marker whose type matched none of them prints three nulls.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
          + "__typename=" + __typename + ", "
          + "asGeofenceMarkerData=" + asGeofenceMarkerData + ", "
          + "asTripMarkerData=" + asTripMarkerData + ", "
          + "asDeviceStatusMarkerData=" + asDeviceStatusMarkerData
          + "}";
      }
      return $toString;
    }

    /**
     * All three views take part, so markers of the same type with different payloads compare
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
        return this.__typename.equals(that.__typename)
         && ((this.asGeofenceMarkerData == null) ? (that.asGeofenceMarkerData == null) : this.asGeofenceMarkerData.equals(that.asGeofenceMarkerData))
         && ((this.asTripMarkerData == null) ? (that.asTripMarkerData == null) : this.asTripMarkerData.equals(that.asTripMarkerData))
         && ((this.asDeviceStatusMarkerData == null) ? (that.asDeviceStatusMarkerData == null) : this.asDeviceStatusMarkerData.equals(that.asDeviceStatusMarkerData));
      }
      return false;
    }

    /**
     * Absent fragments contribute a multiply followed by an XOR with 0, so a marker with only one
     * fragment set is still hashed across four rounds.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (asGeofenceMarkerData == null) ? 0 : asGeofenceMarkerData.hashCode();
        h *= 1000003;
        h ^= (asTripMarkerData == null) ? 0 : asTripMarkerData.hashCode();
        h *= 1000003;
        h ^= (asDeviceStatusMarkerData == null) ? 0 : asDeviceStatusMarkerData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One mapper per fragment type, created together with this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final AsGeofenceMarkerData.Mapper asGeofenceMarkerDataFieldMapper = new AsGeofenceMarkerData.Mapper();

      final AsTripMarkerData.Mapper asTripMarkerDataFieldMapper = new AsTripMarkerData.Mapper();

      final AsDeviceStatusMarkerData.Mapper asDeviceStatusMarkerDataFieldMapper = new AsDeviceStatusMarkerData.Mapper();

      /**
       * The same reader is passed to each conditional read, so fragment mappers read from the same
       * JSON object as Data1 itself. Each callback ignores conditionalType, because each serves a
       * single type.
       */
      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Yields null when the type name is not GeofenceMarkerData, so only the matching view is
        // populated.
        final AsGeofenceMarkerData asGeofenceMarkerData = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AsGeofenceMarkerData>() {
          @Override
          public AsGeofenceMarkerData read(String conditionalType, ResponseReader reader) {
            return asGeofenceMarkerDataFieldMapper.map(reader);
          }
        });
        final AsTripMarkerData asTripMarkerData = reader.readConditional(fields[2], new ResponseReader.ConditionalTypeReader<AsTripMarkerData>() {
          @Override
          public AsTripMarkerData read(String conditionalType, ResponseReader reader) {
            return asTripMarkerDataFieldMapper.map(reader);
          }
        });
        final AsDeviceStatusMarkerData asDeviceStatusMarkerData = reader.readConditional(fields[3], new ResponseReader.ConditionalTypeReader<AsDeviceStatusMarkerData>() {
          @Override
          public AsDeviceStatusMarkerData read(String conditionalType, ResponseReader reader) {
            return asDeviceStatusMarkerDataFieldMapper.map(reader);
          }
        });
        return new Data1(__typename, asGeofenceMarkerData, asTripMarkerData, asDeviceStatusMarkerData);
      }
    }
  }

  /**
   * The GeofenceMarkerData view of a marker. It carries the optional visit duration, the arrival
   * and optional exit, the geofence itself, and the route that led to it.
   */
  public static class AsGeofenceMarkerData {
    /**
     * The alias puts the schema field duration under the response name geofence_visit_duration, so
     * the reader looks up the alias key.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("geofence_visit_duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("arrival", "arrival", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("exit", "exit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geofence", "geofence", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Nullable and boxed, so a visit with no duration yet reads as null rather than 0.
     */
    @Nullable final Integer geofence_visit_duration;

    @Nonnull final Arrival arrival;

    /**
     * Optional: a geofence still being visited may have no exit, and the marshaller writes null
     * for it.
     */
    @Nullable final Exit exit;

    @Nonnull final Geofence1 geofence;

    @Nonnull final Route_to route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * arrival, geofence and route_to are checked; the duration and exit may be null.
     */
    public AsGeofenceMarkerData(@Nonnull String __typename, @Nullable Integer geofence_visit_duration,
        @Nonnull Arrival arrival, @Nullable Exit exit, @Nonnull Geofence1 geofence,
        @Nonnull Route_to route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_visit_duration = geofence_visit_duration;
      this.arrival = Utils.checkNotNull(arrival, "arrival == null");
      this.exit = exit;
      this.geofence = Utils.checkNotNull(geofence, "geofence == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
    }

    /**
     * The first entry writes __typename again under the shared response name, then the fields
     * follow in array order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeInt(fields[1], geofence_visit_duration);
          writer.writeObject(fields[2], arrival.marshaller());
          // Guards the optional exit in the same way GetTrip guards trip_summary.
          writer.writeObject(fields[3], exit != null ? exit.marshaller() : null);
          writer.writeObject(fields[4], geofence.marshaller());
          writer.writeObject(fields[5], route_to.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer geofence_visit_duration() {
      return this.geofence_visit_duration;
    }

    @Nonnull
    public Arrival arrival() {
      return this.arrival;
    }

    @Nullable
    public Exit exit() {
      return this.exit;
    }

    @Nonnull
    public Geofence1 geofence() {
      return this.geofence;
    }

    @Nonnull
    public Route_to route_to() {
      return this.route_to;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsGeofenceMarkerData{"
          + "__typename=" + __typename + ", "
          + "geofence_visit_duration=" + geofence_visit_duration + ", "
          + "arrival=" + arrival + ", "
          + "exit=" + exit + ", "
          + "geofence=" + geofence + ", "
          + "route_to=" + route_to
          + "}";
      }
      return $toString;
    }

    /**
     * Optional fields use null-safe comparison, and required nested objects are compared with
     * equals directly.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsGeofenceMarkerData) {
        AsGeofenceMarkerData that = (AsGeofenceMarkerData) o;
        return this.__typename.equals(that.__typename)
         && ((this.geofence_visit_duration == null) ? (that.geofence_visit_duration == null) : this.geofence_visit_duration.equals(that.geofence_visit_duration))
         && this.arrival.equals(that.arrival)
         && ((this.exit == null) ? (that.exit == null) : this.exit.equals(that.exit))
         && this.geofence.equals(that.geofence)
         && this.route_to.equals(that.route_to);
      }
      return false;
    }

    /**
     * Six rounds. An absent geofence_visit_duration and exit each contribute an XOR with 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (geofence_visit_duration == null) ? 0 : geofence_visit_duration.hashCode();
        h *= 1000003;
        h ^= arrival.hashCode();
        h *= 1000003;
        h ^= (exit == null) ? 0 : exit.hashCode();
        h *= 1000003;
        h ^= geofence.hashCode();
        h *= 1000003;
        h ^= route_to.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Four child mappers, one for each nested object type this fragment selects.
     */
    public static final class Mapper implements ResponseFieldMapper<AsGeofenceMarkerData> {
      final Arrival.Mapper arrivalFieldMapper = new Arrival.Mapper();

      final Exit.Mapper exitFieldMapper = new Exit.Mapper();

      final Geofence1.Mapper geofence1FieldMapper = new Geofence1.Mapper();

      final Route_to.Mapper route_toFieldMapper = new Route_to.Mapper();

      @Override
      public AsGeofenceMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Read by the alias response name from fields[1], and kept boxed so a missing value stays
        // null.
        final Integer geofence_visit_duration = reader.readInt(fields[1]);
        final Arrival arrival = reader.readObject(fields[2], new ResponseReader.ObjectReader<Arrival>() {
          @Override
          public Arrival read(ResponseReader reader) {
            return arrivalFieldMapper.map(reader);
          }
        });
        // exit is optional, so a null object here is passed through to the constructor, which
        // allows it.
        final Exit exit = reader.readObject(fields[3], new ResponseReader.ObjectReader<Exit>() {
          @Override
          public Exit read(ResponseReader reader) {
            return exitFieldMapper.map(reader);
          }
        });
        final Geofence1 geofence = reader.readObject(fields[4], new ResponseReader.ObjectReader<Geofence1>() {
          @Override
          public Geofence1 read(ResponseReader reader) {
            return geofence1FieldMapper.map(reader);
          }
        });
        final Route_to route_to = reader.readObject(fields[5], new ResponseReader.ObjectReader<Route_to>() {
          @Override
          public Route_to read(ResponseReader reader) {
            return route_toFieldMapper.map(reader);
          }
        });
        return new AsGeofenceMarkerData(__typename, geofence_visit_duration, arrival, exit, geofence, route_to);
      }
    }
  }

  /**
   * Wraps the arrival location; both values are required.
   */
  public static class Arrival {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final Location location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null location, so every Arrival carries a time and a point.
     */
    public Arrival(@Nonnull String __typename, @Nonnull Location location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], location.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Location location() {
      return this.location;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Arrival{"
          + "__typename=" + __typename + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when the type name and nested Location are equal. Since the instanceof check names
     * Arrival, an Arrival never equals an Exit with the same data.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Arrival) {
        Arrival that = (Arrival) o;
        return this.__typename.equals(that.__typename)
         && this.location.equals(that.location);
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
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Location.Mapper reused for every arrival it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Arrival> {
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      @Override
      public Arrival map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Location location = reader.readObject(fields[1], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        return new Arrival(__typename, location);
      }
    }
  }

  /**
   * Arrival location: an AWSDATETIME recorded_at string plus a geometry holding the point's
   * coordinate list.
   */
  public static class Location {
    /**
     * recorded_at is a custom type entry, so the Mapper reads it with readCustomType and the
     * marshaller writes it with writeCustom.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nonnull final Geometry1 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three values are required.
     */
    public Location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry1 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    /**
     * Writes the timestamp through its custom type entry and then the nested geometry.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], recorded_at);
          writer.writeObject(fields[2], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nonnull
    public Geometry1 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Compares the timestamp text and the nested geometry; different spellings of the same instant
     * count as different values.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry1.Mapper, reused for every location it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Geometry1.Mapper geometry1FieldMapper = new Geometry1.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The cast entry tells the reader to apply the AWSDATETIME adapter; the result is kept as
        // a String.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final Geometry1 geometry = reader.readObject(fields[2], new ResponseReader.ObjectReader<Geometry1>() {
          @Override
          public Geometry1 read(ResponseReader reader) {
            return geometry1FieldMapper.map(reader);
          }
        });
        return new Location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Coordinate list for an arrival location; unlike Geometry it carries no type, center or
   * vertices.
   */
  public static class Geometry1 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Required list of doubles with no length check.
     */
    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry1(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    /**
     * Writes each coordinate as a double item, in list order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry1{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Element-wise Double.equals comparison of the coordinate lists, so equal numbers in the same
     * order are needed.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry1) {
        Geometry1 that = (Geometry1) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Worked form: ((1000003 ^ t) * 1000003) ^ c, with t the __typename hash and c the List hash
     * of the coordinates.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * No child mappers; the coordinates are read directly as doubles.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry1> {
      @Override
      public Geometry1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Geometry1(__typename, coordinates);
      }
    }
  }

  /**
   * Wraps the exit location with the same layout as Arrival, but a separate Location1 type is used
   * for the nested location.
   */
  public static class Exit {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final Location1 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Exit(@Nonnull String __typename, @Nonnull Location1 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], location.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Location1 location() {
      return this.location;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Exit{"
          + "__typename=" + __typename + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    /**
     * instanceof names Exit, so an Exit and an Arrival holding identical data compare unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Exit) {
        Exit that = (Exit) o;
        return this.__typename.equals(that.__typename)
         && this.location.equals(that.location);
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
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Location1.Mapper for the nested exit location.
     */
    public static final class Mapper implements ResponseFieldMapper<Exit> {
      final Location1.Mapper locationFieldMapper = new Location1.Mapper();

      @Override
      public Exit map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Location1 location = reader.readObject(fields[1], new ResponseReader.ObjectReader<Location1>() {
          @Override
          public Location1 read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        return new Exit(__typename, location);
      }
    }
  }

  /**
   * Exit location: an AWSDATETIME recorded_at string plus a Geometry2 holding the coordinates,
   * laid out as Location is.
   */
  public static class Location1 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nonnull final Geometry2 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three values are required and checked for null.
     */
    public Location1(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry2 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], recorded_at);
          writer.writeObject(fields[2], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nonnull
    public Geometry2 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location1{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location1) {
        Location1 that = (Location1) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
      }
      return false;
    }

    /**
     * Three rounds over __typename, recorded_at and geometry, following the same formula as
     * Location.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry2.Mapper reused for every exit location.
     */
    public static final class Mapper implements ResponseFieldMapper<Location1> {
      final Geometry2.Mapper geometry2FieldMapper = new Geometry2.Mapper();

      @Override
      public Location1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final Geometry2 geometry = reader.readObject(fields[2], new ResponseReader.ObjectReader<Geometry2>() {
          @Override
          public Geometry2 read(ResponseReader reader) {
            return geometry2FieldMapper.map(reader);
          }
        });
        return new Location1(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Coordinate list for an exit location, with the same layout as Geometry1 but a distinct type.
   */
  public static class Geometry2 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry2(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry2{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when type names and coordinate lists match element by element.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry2) {
        Geometry2 that = (Geometry2) o;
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
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the coordinate values one double at a time.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry2> {
      @Override
      public Geometry2 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Geometry2(__typename, coordinates);
      }
    }
  }

  /**
   * The geofence as seen inside a geofence marker. It holds the same values as Geofence, but its
   * fields array follows the marker query's selection order, so radius comes before metadata.
   */
  public static class Geofence1 {
    /**
     * Indices here differ from Geofence's. For example, metadata is fields[5] here but fields[2]
     * there, so code moving values between the two classes must not reuse indices.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String geofence_id;

    @Nullable final Integer radius;

    @Nullable final String arrived_at;

    @Nullable final String exited_at;

    @Nullable final String metadata;

    @Nonnull final Geometry3 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * geofence_id and geometry are required; radius, the two times and metadata may be null.
     */
    public Geofence1(@Nonnull String __typename, @Nonnull String geofence_id,
        @Nullable Integer radius, @Nullable String arrived_at, @Nullable String exited_at,
        @Nullable String metadata, @Nonnull Geometry3 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    /**
     * Writes in the order of this class's array, which is the marker selection's order rather than
     * Geofence's.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeString(fields[1], geofence_id);
          writer.writeInt(fields[2], radius);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], exited_at);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], metadata);
          writer.writeObject(fields[6], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String geofence_id() {
      return this.geofence_id;
    }

    @Nullable
    public Integer radius() {
      return this.radius;
    }

    @Nullable
    public String arrived_at() {
      return this.arrived_at;
    }

    @Nullable
    public String exited_at() {
      return this.exited_at;
    }

    @Nullable
    public String metadata() {
      return this.metadata;
    }

    @Nonnull
    public Geometry3 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geofence1{"
          + "__typename=" + __typename + ", "
          + "geofence_id=" + geofence_id + ", "
          + "radius=" + radius + ", "
          + "arrived_at=" + arrived_at + ", "
          + "exited_at=" + exited_at + ", "
          + "metadata=" + metadata + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Same rules as Geofence's equals; a Geofence and a Geofence1 never compare equal because each
     * checks its own class.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geofence1) {
        Geofence1 that = (Geofence1) o;
        return this.__typename.equals(that.__typename)
         && this.geofence_id.equals(that.geofence_id)
         && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at))
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry);
      }
      return false;
    }

    /**
     * Because the rounds follow this class's field order, a Geofence1 and a Geofence holding the
     * same values generally hash differently.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= geofence_id.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry3.Mapper for the nested geometry.
     */
    public static final class Mapper implements ResponseFieldMapper<Geofence1> {
      final Geometry3.Mapper geometry3FieldMapper = new Geometry3.Mapper();

      @Override
      public Geofence1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String geofence_id = reader.readString(fields[1]);
        // Reads radius from fields[2], which is its position in this class, and keeps the boxed
        // value so null survives.
        final Integer radius = reader.readInt(fields[2]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        final Geometry3 geometry = reader.readObject(fields[6], new ResponseReader.ObjectReader<Geometry3>() {
          @Override
          public Geometry3 read(ResponseReader reader) {
            return geometry3FieldMapper.map(reader);
          }
        });
        return new Geofence1(__typename, geofence_id, radius, arrived_at, exited_at, metadata, geometry);
      }
    }
  }

  /**
   * Geofence shape inside a marker, with the same layout and rules as Geometry.
   */
  public static class Geometry3 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final GEOMETRYTYPE type;

    @Nullable final List<Double> center;

    @Nullable final List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry3(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type,
        @Nullable List<Double> center, @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
    }

    /**
     * Writes __typename, then the enum name, then center, then vertices.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // The constant name written here is what GEOMETRYTYPE.valueOf expects when the value is
          // read back.
          writer.writeString(fields[1], type.name());
          writer.writeList(fields[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
          writer.writeList(fields[3], vertices, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public GEOMETRYTYPE type() {
      return this.type;
    }

    @Nullable
    public List<Double> center() {
      return this.center;
    }

    @Nullable
    public List<List<Double>> vertices() {
      return this.vertices;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry3{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "center=" + center + ", "
          + "vertices=" + vertices
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry3) {
        Geometry3 that = (Geometry3) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && ((this.center == null) ? (that.center == null) : this.center.equals(that.center))
         && ((this.vertices == null) ? (that.vertices == null) : this.vertices.equals(that.vertices));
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
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * No child mappers; every value is a scalar or a list of scalars.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry3> {
      @Override
      public Geometry3 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final GEOMETRYTYPE type;
        // A missing type leaves the raw value null and type null, which the constructor then
        // rejects with "type == null".
        final String typeRawValue = reader.readString(fields[1]);
        if (typeRawValue != null) {
          type = GEOMETRYTYPE.valueOf(typeRawValue);
        } else {
          type = null;
        }
        final List<Double> center = reader.readList(fields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        // Reads each vertex as its own inner list of doubles, so [[0.0,1.0]] becomes one inner
        // list of two values.
        final List<List<Double>> vertices = reader.readList(fields[3], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader reader) {
            return reader.readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader reader) {
                return reader.readDouble();
              }
            });
          }
        });
        return new Geometry3(__typename, type, center, vertices);
      }
    }
  }

  /**
   * Route leading to a geofence marker: required duration and distance ints plus the location
   * where the route started.
   */
  public static class Route_to {
    /**
     * Both ints are non-optional, so the Mapper unboxes them into primitives.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("start_location", "start_location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Primitive, so it cannot hold null; a missing value fails during unboxing in the Mapper.
     */
    final int duration;

    final int distance;

    @Nonnull final Start_location start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the object arguments are checked; the ints are taken as given, including 0 or negative
     * values.
     */
    public Route_to(@Nonnull String __typename, int duration, int distance,
        @Nonnull Start_location start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
    }

    /**
     * Writes the two ints, which writeInt boxes, and then the required start location.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeInt(fields[1], duration);
          writer.writeInt(fields[2], distance);
          writer.writeObject(fields[3], start_location.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int duration() {
      return this.duration;
    }

    public int distance() {
      return this.distance;
    }

    @Nonnull
    public Start_location start_location() {
      return this.start_location;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Route_to{"
          + "__typename=" + __typename + ", "
          + "duration=" + duration + ", "
          + "distance=" + distance + ", "
          + "start_location=" + start_location
          + "}";
      }
      return $toString;
    }

    /**
     * Ints compared with ==, and the start location with equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Route_to) {
        Route_to that = (Route_to) o;
        return this.__typename.equals(that.__typename)
         && this.duration == that.duration
         && this.distance == that.distance
         && this.start_location.equals(that.start_location);
      }
      return false;
    }

    /**
     * Worked form: (((1000003 ^ t) * 1000003 ^ duration) * 1000003 ^ distance) * 1000003 ^ s, with
     * t and s the hashes of __typename and start_location.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= start_location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Start_location.Mapper reused for each route this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Route_to> {
      final Start_location.Mapper start_locationFieldMapper = new Start_location.Mapper();

      @Override
      public Route_to map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Unboxing the Integer from readInt throws NullPointerException if duration is missing
        // from the response.
        final int duration = reader.readInt(fields[1]);
        final int distance = reader.readInt(fields[2]);
        final Start_location start_location = reader.readObject(fields[3], new ResponseReader.ObjectReader<Start_location>() {
          @Override
          public Start_location read(ResponseReader reader) {
            return start_locationFieldMapper.map(reader);
          }
        });
        return new Route_to(__typename, duration, distance, start_location);
      }
    }
  }

  /**
   * Start point of a geofence route, with the same layout as Location: timestamp plus geometry.
   */
  public static class Start_location {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nonnull final Geometry4 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three values are required.
     */
    public Start_location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry4 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], recorded_at);
          writer.writeObject(fields[2], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nonnull
    public Geometry4 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Start_location{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when type name, timestamp text and geometry match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Start_location) {
        Start_location that = (Start_location) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry4.Mapper for the nested point.
     */
    public static final class Mapper implements ResponseFieldMapper<Start_location> {
      final Geometry4.Mapper geometry4FieldMapper = new Geometry4.Mapper();

      @Override
      public Start_location map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final Geometry4 geometry = reader.readObject(fields[2], new ResponseReader.ObjectReader<Geometry4>() {
          @Override
          public Geometry4 read(ResponseReader reader) {
            return geometry4FieldMapper.map(reader);
          }
        });
        return new Start_location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Coordinate list for a route start point, with the same layout as Geometry1.
   */
  public static class Geometry4 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry4(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry4{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Compares the coordinate lists element by element.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry4) {
        Geometry4 that = (Geometry4) o;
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
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the coordinates one double at a time into the list.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry4> {
      @Override
      public Geometry4 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Geometry4(__typename, coordinates);
      }
    }
  }

  /**
   * Route leading to a trip marker, with the same fields as Route_to but its own types down the
   * tree.
   */
  public static class Route_to1 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("start_location", "start_location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    final int duration;

    final int distance;

    @Nonnull final Start_location1 start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Route_to1(@Nonnull String __typename, int duration, int distance,
        @Nonnull Start_location1 start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeInt(fields[1], duration);
          writer.writeInt(fields[2], distance);
          writer.writeObject(fields[3], start_location.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int duration() {
      return this.duration;
    }

    public int distance() {
      return this.distance;
    }

    @Nonnull
    public Start_location1 start_location() {
      return this.start_location;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Route_to1{"
          + "__typename=" + __typename + ", "
          + "duration=" + duration + ", "
          + "distance=" + distance + ", "
          + "start_location=" + start_location
          + "}";
      }
      return $toString;
    }

    /**
     * Same rules as Route_to's equals; the instanceof check keeps Route_to and Route_to1 values
     * apart.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Route_to1) {
        Route_to1 that = (Route_to1) o;
        return this.__typename.equals(that.__typename)
         && this.duration == that.duration
         && this.distance == that.distance
         && this.start_location.equals(that.start_location);
      }
      return false;
    }

    /**
     * Four rounds, following the same formula as Route_to.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= start_location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Start_location1.Mapper for the nested start point.
     */
    public static final class Mapper implements ResponseFieldMapper<Route_to1> {
      final Start_location1.Mapper start_location1FieldMapper = new Start_location1.Mapper();

      @Override
      public Route_to1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final int duration = reader.readInt(fields[1]);
        final int distance = reader.readInt(fields[2]);
        final Start_location1 start_location = reader.readObject(fields[3], new ResponseReader.ObjectReader<Start_location1>() {
          @Override
          public Start_location1 read(ResponseReader reader) {
            return start_location1FieldMapper.map(reader);
          }
        });
        return new Route_to1(__typename, duration, distance, start_location);
      }
    }
  }

  /**
   * Start point of a trip-marker route: an AWSDATETIME timestamp plus a Geometry5.
   */
  public static class Start_location1 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nonnull final Geometry5 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Start_location1(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry5 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], recorded_at);
          writer.writeObject(fields[2], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nonnull
    public Geometry5 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Start_location1{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Compares the timestamp text and the nested geometry.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Start_location1) {
        Start_location1 that = (Start_location1) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry5.Mapper for the nested point.
     */
    public static final class Mapper implements ResponseFieldMapper<Start_location1> {
      final Geometry5.Mapper geometry5FieldMapper = new Geometry5.Mapper();

      @Override
      public Start_location1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final Geometry5 geometry = reader.readObject(fields[2], new ResponseReader.ObjectReader<Geometry5>() {
          @Override
          public Geometry5 read(ResponseReader reader) {
            return geometry5FieldMapper.map(reader);
          }
        });
        return new Start_location1(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Coordinate list for a trip-marker route start.
   */
  public static class Geometry5 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry5(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry5{"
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
      if (o instanceof Geometry5) {
        Geometry5 that = (Geometry5) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Two rounds: the type name hash and then the coordinate list hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads each coordinate as a double.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry5> {
      @Override
      public Geometry5 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Geometry5(__typename, coordinates);
      }
    }
  }

  /**
   * Location of a trip marker. Unlike the other locations, it holds the coordinate list directly,
   * with no geometry wrapper or timestamp.
   */
  public static class Location2 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; the list may be empty.
     */
    public Location2(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location2{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when type names match and the coordinate lists hold equal values in the same order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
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
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * No child mappers; the coordinates are scalars.
     */
    public static final class Mapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Location2(__typename, coordinates);
      }
    }
  }

  /**
   * The TripMarkerData view of a marker. It holds the required recording time, metadata, location
   * and route.
   */
  public static class AsTripMarkerData {
    /**
     * Unlike the geofence metadata fields, metadata here is declared non-optional, so the
     * constructor requires it.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    /**
     * The AWSJSON text as received, required here.
     */
    @Nonnull final String metadata;

    @Nonnull final Location2 location;

    @Nonnull final Route_to1 route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Each of the five values is checked, so a trip marker with missing metadata cannot be built.
     */
    public AsTripMarkerData(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull String metadata, @Nonnull Location2 location, @Nonnull Route_to1 route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
      this.location = Utils.checkNotNull(location, "location == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
    }

    /**
     * Writes both custom type values through their cast entries, then the location and route
     * objects.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], recorded_at);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], metadata);
          writer.writeObject(fields[3], location.marshaller());
          writer.writeObject(fields[4], route_to.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nonnull
    public String metadata() {
      return this.metadata;
    }

    @Nonnull
    public Location2 location() {
      return this.location;
    }

    @Nonnull
    public Route_to1 route_to() {
      return this.route_to;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsTripMarkerData{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "metadata=" + metadata + ", "
          + "location=" + location + ", "
          + "route_to=" + route_to
          + "}";
      }
      return $toString;
    }

    /**
     * All five fields are required, so every comparison uses equals directly with no null checks.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsTripMarkerData) {
        AsTripMarkerData that = (AsTripMarkerData) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.metadata.equals(that.metadata)
         && this.location.equals(that.location)
         && this.route_to.equals(that.route_to);
      }
      return false;
    }

    /**
     * Five rounds, with no null branches because every field is required.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= route_to.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers for the location and route objects.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTripMarkerData> {
      final Location2.Mapper location2FieldMapper = new Location2.Mapper();

      final Route_to1.Mapper route_to1FieldMapper = new Route_to1.Mapper();

      @Override
      public AsTripMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        // readCustomType applies the AWSJSON adapter for fields[2], and the result is held as a
        // String.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final Location2 location = reader.readObject(fields[3], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return location2FieldMapper.map(reader);
          }
        });
        final Route_to1 route_to = reader.readObject(fields[4], new ResponseReader.ObjectReader<Route_to1>() {
          @Override
          public Route_to1 read(ResponseReader reader) {
            return route_to1FieldMapper.map(reader);
          }
        });
        return new AsTripMarkerData(__typename, recorded_at, metadata, location, route_to);
      }
    }
  }

  /**
   * The DeviceStatusMarkerData view of a marker: status value and timing, with start and end
   * points whose locations may be missing.
   */
  public static class AsDeviceStatusMarkerData {
    /**
     * distance, reason and activity are optional; duration and value are required. activity is
     * declared as a string and converted to an ActivityType enum in the Mapper.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("activity", "activity", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("start", "start", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("end", "end", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Boxed and nullable, unlike duration, so a status change without a distance reads as null.
     */
    @Nullable final Integer distance;

    /**
     * Primitive because the field is required; a missing value fails when readInt's result is
     * unboxed.
     */
    final int duration;

    @Nullable final String reason;

    @Nonnull final String value;

    /**
     * Null when the response has no activity; otherwise the ActivityType constant whose name
     * matches the string.
     */
    @Nullable final ActivityType activity;

    @Nonnull final Start start;

    @Nonnull final End end;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename, value, start and end are checked; the optional fields and the primitive duration
     * are taken as given.
     */
    public AsDeviceStatusMarkerData(@Nonnull String __typename, @Nullable Integer distance,
        int duration, @Nullable String reason, @Nonnull String value,
        @Nullable ActivityType activity, @Nonnull Start start, @Nonnull End end) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.reason = reason;
      this.value = Utils.checkNotNull(value, "value == null");
      this.activity = activity;
      this.start = Utils.checkNotNull(start, "start == null");
      this.end = Utils.checkNotNull(end, "end == null");
    }

    /**
     * Writes all eight fields in array order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // writeInt receives the boxed distance directly, including null.
          writer.writeInt(fields[1], distance);
          writer.writeInt(fields[2], duration);
          writer.writeString(fields[3], reason);
          writer.writeString(fields[4], value);
          // Converts the enum back to its constant name, or writes null when no activity was set,
          // so the Mapper can read it back with valueOf.
          writer.writeString(fields[5], activity != null ? activity.name() : null);
          writer.writeObject(fields[6], start.marshaller());
          writer.writeObject(fields[7], end.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer distance() {
      return this.distance;
    }

    public int duration() {
      return this.duration;
    }

    @Nullable
    public String reason() {
      return this.reason;
    }

    @Nonnull
    public String value() {
      return this.value;
    }

    @Nullable
    public ActivityType activity() {
      return this.activity;
    }

    @Nonnull
    public Start start() {
      return this.start;
    }

    @Nonnull
    public End end() {
      return this.end;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsDeviceStatusMarkerData{"
          + "__typename=" + __typename + ", "
          + "distance=" + distance + ", "
          + "duration=" + duration + ", "
          + "reason=" + reason + ", "
          + "value=" + value + ", "
          + "activity=" + activity + ", "
          + "start=" + start + ", "
          + "end=" + end
          + "}";
      }
      return $toString;
    }

    /**
     * Optional values use null-safe comparison, duration uses ==, and the required objects use
     * equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDeviceStatusMarkerData) {
        AsDeviceStatusMarkerData that = (AsDeviceStatusMarkerData) o;
        return this.__typename.equals(that.__typename)
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && this.duration == that.duration
         && ((this.reason == null) ? (that.reason == null) : this.reason.equals(that.reason))
         && this.value.equals(that.value)
         && ((this.activity == null) ? (that.activity == null) : this.activity.equals(that.activity))
         && this.start.equals(that.start)
         && this.end.equals(that.end);
      }
      return false;
    }

    /**
     * Eight rounds. The three optional fields contribute an XOR with 0 when absent, and duration
     * is XORed in as its int value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        h *= 1000003;
        h ^= (activity == null) ? 0 : activity.hashCode();
        h *= 1000003;
        h ^= start.hashCode();
        h *= 1000003;
        h ^= end.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers for the start and end points.
     */
    public static final class Mapper implements ResponseFieldMapper<AsDeviceStatusMarkerData> {
      final Start.Mapper startFieldMapper = new Start.Mapper();

      final End.Mapper endFieldMapper = new End.Mapper();

      @Override
      public AsDeviceStatusMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Kept boxed, so a missing distance stays null.
        final Integer distance = reader.readInt(fields[1]);
        // Unboxed into a primitive, so a missing duration throws NullPointerException here.
        final int duration = reader.readInt(fields[2]);
        final String reason = reader.readString(fields[3]);
        final String value = reader.readString(fields[4]);
        final ActivityType activity;
        // Converted only when present. ActivityType.valueOf throws IllegalArgumentException for a
        // name that matches no constant.
        final String activityRawValue = reader.readString(fields[5]);
        if (activityRawValue != null) {
          activity = ActivityType.valueOf(activityRawValue);
        } else {
          activity = null;
        }
        final Start start = reader.readObject(fields[6], new ResponseReader.ObjectReader<Start>() {
          @Override
          public Start read(ResponseReader reader) {
            return startFieldMapper.map(reader);
          }
        });
        final End end = reader.readObject(fields[7], new ResponseReader.ObjectReader<End>() {
          @Override
          public End read(ResponseReader reader) {
            return endFieldMapper.map(reader);
          }
        });
        return new AsDeviceStatusMarkerData(__typename, distance, duration, reason, value, activity, start, end);
      }
    }
  }

  /**
   * Start of a device status period. It holds the recorded time as a string and an optional
   * location.
   */
  public static class Start {
    /**
     * recorded_at is declared as a plain string field rather than the AWSDATETIME custom type, so
     * it is read and written with readString and writeString.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    /**
     * Nullable, so a start point with no location is accepted.
     */
    @Nullable final Location3 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and recorded_at are checked.
     */
    public Start(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nullable Location3 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.location = location;
    }

    /**
     * Writes null for an absent location instead of calling its marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeString(fields[1], recorded_at);
          writer.writeObject(fields[2], location != null ? location.marshaller() : null);
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nullable
    public Location3 location() {
      return this.location;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Start{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    /**
     * The location uses null-safe comparison; the strings are compared directly.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Start) {
        Start that = (Start) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location));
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Location3.Mapper, used only when the response holds a location object.
     */
    public static final class Mapper implements ResponseFieldMapper<Start> {
      final Location3.Mapper location3FieldMapper = new Location3.Mapper();

      @Override
      public Start map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Read with readString, so the value is not passed through any custom type adapter.
        final String recorded_at = reader.readString(fields[1]);
        // A null location in the response leaves the local null, which the constructor accepts.
        final Location3 location = reader.readObject(fields[2], new ResponseReader.ObjectReader<Location3>() {
          @Override
          public Location3 read(ResponseReader reader) {
            return location3FieldMapper.map(reader);
          }
        });
        return new Start(__typename, recorded_at, location);
      }
    }
  }

  /**
   * Location of a status start point: only a geometry, with no timestamp of its own.
   */
  public static class Location3 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final Geometry6 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both values are required.
     */
    public Location3(@Nonnull String __typename, @Nonnull Geometry6 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Geometry6 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location3{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when type names and geometries match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location3) {
        Location3 that = (Location3) o;
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry);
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
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry6.Mapper for the nested coordinates.
     */
    public static final class Mapper implements ResponseFieldMapper<Location3> {
      final Geometry6.Mapper geometry6FieldMapper = new Geometry6.Mapper();

      @Override
      public Location3 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Geometry6 geometry = reader.readObject(fields[1], new ResponseReader.ObjectReader<Geometry6>() {
          @Override
          public Geometry6 read(ResponseReader reader) {
            return geometry6FieldMapper.map(reader);
          }
        });
        return new Location3(__typename, geometry);
      }
    }
  }

  /**
   * Coordinate list for a status start location.
   */
  public static class Geometry6 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry6(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry6{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Compares the coordinate lists element by element.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry6) {
        Geometry6 that = (Geometry6) o;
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
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads each coordinate as a double.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry6> {
      @Override
      public Geometry6 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Geometry6(__typename, coordinates);
      }
    }
  }

  /**
   * End of a device status period, with the same layout and rules as Start but its own Location4
   * type.
   */
  public static class End {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nullable final Location4 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and recorded_at are required; location may be null.
     */
    public End(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nullable Location4 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.location = location;
    }

    /**
     * Writes recorded_at as a plain string and guards the optional location.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeString(fields[1], recorded_at);
          writer.writeObject(fields[2], location != null ? location.marshaller() : null);
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    @Nullable
    public Location4 location() {
      return this.location;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "End{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    /**
     * Null-safe location comparison; the instanceof check keeps Start and End values apart.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof End) {
        End that = (End) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location));
      }
      return false;
    }

    /**
     * Three rounds; an absent location contributes an XOR with 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Location4.Mapper, used when the end point has a location.
     */
    public static final class Mapper implements ResponseFieldMapper<End> {
      final Location4.Mapper location4FieldMapper = new Location4.Mapper();

      @Override
      public End map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String recorded_at = reader.readString(fields[1]);
        final Location4 location = reader.readObject(fields[2], new ResponseReader.ObjectReader<Location4>() {
          @Override
          public Location4 read(ResponseReader reader) {
            return location4FieldMapper.map(reader);
          }
        });
        return new End(__typename, recorded_at, location);
      }
    }
  }

  /**
   * Location of a status end point: only a geometry, as in Location3.
   */
  public static class Location4 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final Geometry7 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location4(@Nonnull String __typename, @Nonnull Geometry7 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], geometry.marshaller());
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Geometry7 geometry() {
      return this.geometry;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location4{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when type names and geometries match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location4) {
        Location4 that = (Location4) o;
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry);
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
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Geometry7.Mapper for the nested coordinates.
     */
    public static final class Mapper implements ResponseFieldMapper<Location4> {
      final Geometry7.Mapper geometry7FieldMapper = new Geometry7.Mapper();

      @Override
      public Location4 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Geometry7 geometry = reader.readObject(fields[1], new ResponseReader.ObjectReader<Geometry7>() {
          @Override
          public Geometry7 read(ResponseReader reader) {
            return geometry7FieldMapper.map(reader);
          }
        });
        return new Location4(__typename, geometry);
      }
    }
  }

  /**
   * Coordinate list for a status end location.
   */
  public static class Geometry7 {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry7(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeList(fields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    /**
     * Builds the text once from the type name and coordinate list.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry7{"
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
      if (o instanceof Geometry7) {
        Geometry7 that = (Geometry7) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Two rounds: ((1000003 ^ t) * 1000003) ^ c, where t is the hash of __typename and c is the
     * coordinate list's hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the coordinates one double at a time; this is the last mapper reached on the
     * device-status branch.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry7> {
      @Override
      public Geometry7 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final List<Double> coordinates = reader.readList(fields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader reader) {
            return reader.readDouble();
          }
        });
        return new Geometry7(__typename, coordinates);
      }
    }
  }
}
