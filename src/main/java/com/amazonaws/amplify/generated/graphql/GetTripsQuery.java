/*
 * Defines a GraphQL query that fetches a list of trips, narrowed by an optional filter object,
 * together with the immutable model classes and mappers that turn the response into Java objects
 * and back. A caller builds the query with the filter, which Variables keeps under the key "input"
 * and writes out when the request is built. The library then takes the text from queryDocument and
 * a Data.Mapper from responseFieldMapper. Parsing runs top-down: Data.Mapper reads the getTrips
 * list, GetTrip.Mapper reads each trip, and each nested Mapper reads its own object through a
 * ResponseReader using its class's static ResponseField array. Each model class null-checks its
 * required fields, writes itself back through marshaller() in array order, and caches its hashCode
 * and toString after the first call.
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
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import type.TripsFilterInput;
import type.ActivityType;
import type.CustomType;
import type.GEOMETRYTYPE;
import java.util.Arrays;
import type.MarkerType;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import type.TripStatus;

/**
 * Implements the library's Query contract with Data as both the parsed type and the returned type,
 * because wrapData hands its argument straight back. Variables carries the single optional filter.
 * An instance does not change after construction: its variables object is built once, and the
 * operation name, document and id are constants.
 */
public final class GetTripsQuery implements Query<GetTripsQuery.Data, GetTripsQuery.Data, GetTripsQuery.Variables> {
  /**
   * GraphQL text sent for the request. Each selection here must line up with a ResponseField in
   * the nested classes, because the mappers look values up by those response names. The alias
   * geofence_visit_duration: duration makes the server return that marker field under the alias
   * key. The three inline fragments on the marker data each select a different shape, which Data1
   * reads back through conditional reads.
   */
  public static final String OPERATION_DEFINITION = "query GetTrips($input: TripsFilterInput) {\n" +
      "  getTrips(input: $input) {\n" +
      "    __typename\n" +
      "    trip_id\n" +
      "    device_id\n" +
      "    started_at\n" +
      "    completed_at\n" +
      "    metadata\n" +
      "    status\n" +
      "    eta_relevance_data {\n" +
      "      __typename\n" +
      "      status\n" +
      "      reason\n" +
      "    }\n" +
      "    views {\n" +
      "      __typename\n" +
      "      embed_url\n" +
      "      share_url\n" +
      "    }\n" +
      "    destination {\n" +
      "      __typename\n" +
      "      geometry {\n" +
      "        __typename\n" +
      "        coordinates\n" +
      "      }\n" +
      "      radius\n" +
      "      address\n" +
      "      scheduled_at\n" +
      "      arrived_at\n" +
      "      exited_at\n" +
      "    }\n" +
      "    geofences {\n" +
      "      __typename\n" +
      "      geofence_id\n" +
      "      metadata\n" +
      "      geometry {\n" +
      "        __typename\n" +
      "        type\n" +
      "        center\n" +
      "        vertices\n" +
      "      }\n" +
      "      radius\n" +
      "      arrived_at\n" +
      "      exited_at\n" +
      "    }\n" +
      "    estimate {\n" +
      "      __typename\n" +
      "      route {\n" +
      "        __typename\n" +
      "        distance\n" +
      "        duration\n" +
      "        remaining_duration\n" +
      "        start_address\n" +
      "        end_address\n" +
      "        polyline {\n" +
      "          __typename\n" +
      "          coordinates\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "    trip_summary {\n" +
      "      __typename\n" +
      "      distance\n" +
      "      duration\n" +
      "      started_at\n" +
      "      completed_at\n" +
      "      locations {\n" +
      "        __typename\n" +
      "        coordinates {\n" +
      "          __typename\n" +
      "          coordinate\n" +
      "          timestamp\n" +
      "        }\n" +
      "      }\n" +
      "      markers {\n" +
      "        __typename\n" +
      "        type\n" +
      "        data {\n" +
      "          __typename\n" +
      "          ... on GeofenceMarkerData {\n" +
      "            geofence_visit_duration: duration\n" +
      "            arrival {\n" +
      "              __typename\n" +
      "              location {\n" +
      "                __typename\n" +
      "                recorded_at\n" +
      "                geometry {\n" +
      "                  __typename\n" +
      "                  coordinates\n" +
      "                }\n" +
      "              }\n" +
      "            }\n" +
      "            exit {\n" +
      "              __typename\n" +
      "              location {\n" +
      "                __typename\n" +
      "                recorded_at\n" +
      "                geometry {\n" +
      "                  __typename\n" +
      "                  coordinates\n" +
      "                }\n" +
      "              }\n" +
      "            }\n" +
      "            geofence {\n" +
      "              __typename\n" +
      "              geofence_id\n" +
      "              radius\n" +
      "              arrived_at\n" +
      "              exited_at\n" +
      "              metadata\n" +
      "              geometry {\n" +
      "                __typename\n" +
      "                type\n" +
      "                center\n" +
      "                vertices\n" +
      "              }\n" +
      "            }\n" +
      "            route_to {\n" +
      "              __typename\n" +
      "              duration\n" +
      "              distance\n" +
      "              start_location {\n" +
      "                __typename\n" +
      "                recorded_at\n" +
      "                geometry {\n" +
      "                  __typename\n" +
      "                  coordinates\n" +
      "                }\n" +
      "              }\n" +
      "            }\n" +
      "          }\n" +
      "          ... on TripMarkerData {\n" +
      "            recorded_at\n" +
      "            metadata\n" +
      "            location {\n" +
      "              __typename\n" +
      "              coordinates\n" +
      "            }\n" +
      "            route_to {\n" +
      "              __typename\n" +
      "              duration\n" +
      "              distance\n" +
      "              start_location {\n" +
      "                __typename\n" +
      "                recorded_at\n" +
      "                geometry {\n" +
      "                  __typename\n" +
      "                  coordinates\n" +
      "                }\n" +
      "              }\n" +
      "            }\n" +
      "          }\n" +
      "          ... on DeviceStatusMarkerData {\n" +
      "            distance\n" +
      "            duration\n" +
      "            reason\n" +
      "            value\n" +
      "            activity\n" +
      "            start {\n" +
      "              __typename\n" +
      "              recorded_at\n" +
      "              location {\n" +
      "                __typename\n" +
      "                geometry {\n" +
      "                  __typename\n" +
      "                  coordinates\n" +
      "                }\n" +
      "              }\n" +
      "            }\n" +
      "            end {\n" +
      "              __typename\n" +
      "              recorded_at\n" +
      "              location {\n" +
      "                __typename\n" +
      "                geometry {\n" +
      "                  __typename\n" +
      "                  coordinates\n" +
      "                }\n" +
      "              }\n" +
      "            }\n" +
      "          }\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}";

  /**
   * The document is the operation text alone, with no separate fragment definitions appended, so
   * queryDocument returns the same string as OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single anonymous OperationName is shared by all instances. Its name() reports the constant
   * "GetTrips", which matches the operation name written in the document text.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetTrips";
    }
  };

  /**
   * Built once in the constructor and returned as is by variables(), so the filter of a given
   * query instance cannot be swapped later.
   */
  private final GetTripsQuery.Variables variables;

  /**
   * A null filter is accepted. It still produces a Variables object whose map holds the "input"
   * key with a null value. Builder.build() also ends in this constructor.
   */
  public GetTripsQuery(@Nullable TripsFilterInput input) {
    this.variables = new GetTripsQuery.Variables(input);
  }

  /**
   * Returns a fixed identifier string that does not depend on the variables, so every instance of
   * this query reports the same value whatever filter it carries.
   */
  @Override
  public String operationId() {
    return "c6d530f277e611fc91fd15638babea7826f82c6c15ffd955534ad0224bb4782e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripsQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Creates a new Data.Mapper on each call. Every Mapper builds its child mappers in field
   * initialisers, so this one call instantiates the whole tree of mappers down to the geometry
   * classes. Callers that parse many responses get a fresh tree each time.
   */
  @Override
  public ResponseFieldMapper<GetTripsQuery.Data> responseFieldMapper() {
    return new GetTripsQuery.Data.Mapper();
  }

  /**
   * Identity: the parsed Data is already the type callers receive, so no conversion happens
   * between parsing and delivery.
   */
  @Override
  public GetTripsQuery.Data wrapData(GetTripsQuery.Data data) {
    return data;
  }

  /**
   * Entry point for the builder, which is needed because the Builder constructor is
   * package-private. If input is never set, it stays null, which is the same as passing null
   * explicitly.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for the optional filter before a query exists. build() can be called more than
   * once, and each call yields a new query that carries the value held at that moment.
   */
  public static final class Builder {
    private @Nullable TripsFilterInput input;

    Builder() {
    }

    /**
     * Returns the same builder so calls can be chained. A second call replaces the earlier value,
     * including with null.
     */
    public Builder input(@Nullable TripsFilterInput input) {
      this.input = input;
      return this;
    }

    /**
     * Delegates to the public constructor, so a built query and a directly constructed one with
     * the same filter behave identically.
     */
    public GetTripsQuery build() {
      return new GetTripsQuery(input);
    }
  }

  /**
   * Holds the query's one variable in two forms: the typed field for callers, and valueMap for the
   * library's generic variable access. marshaller() writes the same value when the request body is
   * produced.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization skips it. LinkedHashMap keeps insertion order, although
     * only the single "input" key is ever put, and that happens in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable TripsFilterInput input;

    /**
     * Puts the key even when input is null, so valueMap() always has exactly one entry. A null
     * filter is therefore represented by a null value rather than by a missing key.
     */
    Variables(@Nullable TripsFilterInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public @Nullable TripsFilterInput input() {
      return input;
    }

    /**
     * Wraps the internal map in an unmodifiable view. Callers can read it, but any put or remove
     * on the returned map throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Returns a fresh marshaller that reads the field when marshal runs. A present filter writes
     * itself through its own marshaller; a null filter is written as a null object under "input"
     * instead of being skipped.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", Variables.this.input != null ? Variables.this.input.marshaller() : null);
        }
      };
    }
  }

  /**
   * Coordinates of a device-status marker's end point, reached through Trip_summary, Marker,
   * Data1, AsDeviceStatusMarkerData, End and Location4. It has the same shape as the other
   * coordinate-only geometry classes but is bound to this one path, so editing it affects no other
   * branch of the response.
   */
  public static class Geometry8 {
    /**
     * The index order here is the contract for marshaller and Mapper, which refer to entries by
     * position. The boolean argument marks whether the field may be null, and both entries are
     * false here. Reordering the array means updating every index use below.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nonnull List<Double> coordinates;

    /**
     * Utils.checkNotNull throws a NullPointerException with the given message when a required
     * value is null. A response missing __typename or coordinates therefore fails while this
     * object is built, not later when it is used.
     */
    public Geometry8(@Nonnull String typename, @Nonnull List<Double> coordinates) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    /**
     * Writes the fields in array order: first the type name as a string, then the coordinate list
     * item by item as doubles. This mirrors what Mapper reads, so output from this marshaller can
     * be mapped back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeList(responseFields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
            listItemWriter.writeDouble(item);
            }
          });
        }
      };
    }

    /**
     * Value equality on both fields. The lists are compared element by element in order, so [1.0,
     * 2.0] and [2.0, 1.0] are unequal. Because the check uses instanceof and the class is not
     * final, a subclass instance can compare equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry8) {
        Geometry8 that = (Geometry8) o;
        return this.typename.equals(that.typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Computed on the first call and then cached. Starting from 1, each field multiplies the
     * running value by 1000003 and then XORs in the field's hash, with int overflow wrapping
     * silently. For a type-name hash T and list hash L the result is ((1 * 1000003) ^ T) * 1000003
     * ^ L.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Built once and reused. For a type name X and coordinates [1.0, 2.0] the text is
     * Geometry8{__typename=X, coordinates=[1.0, 2.0]}.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry8{"
          + "__typename=" + typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Lazy caches for toString and hashCode, declared volatile so that a value written by one
     * thread is visible to others. Two threads may both compute a value on first use; they get the
     * same result from the same fields, so either write is fine.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set only after $hashCode has been stored. Both are volatile, so a thread that reads true
     * also sees the stored hash, and a hash that happens to be 0 is not mistaken for one that was
     * never computed.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Reads __typename and then the coordinates list; the ListReader turns each item into a Double
     * through readDouble. The constructor call then rejects nulls in either required field.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry8> {
      @Override
      public Geometry8 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final List<Double> coordinates = reader.readList(responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry8(typename, coordinates);
      }
    }
  }

  /**
   * Wraps the geometry of a device-status marker's end point. End holds it as its optional
   * location. Both fields here are required, so a location object that is present must carry a
   * geometry.
   */
  public static class Location4 {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nonnull Geometry8 geometry;

    public Location4(@Nonnull String typename, @Nonnull Geometry8 geometry) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.typename;
    }

    public @Nonnull Geometry8 geometry() {
      return this.geometry;
    }

    /**
     * Writes the type name, then delegates the nested geometry to Geometry8's own marshaller,
     * which keeps the output nesting the same as in the response.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeObject(responseFields[1], geometry.marshaller());
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location4) {
        Location4 that = (Location4) o;
        return this.typename.equals(that.typename)
         && this.geometry.equals(that.geometry);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location4{"
          + "__typename=" + typename + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * One Geometry8.Mapper per Location4.Mapper, created with this mapper and reused for every
     * object it reads rather than rebuilt on each call.
     */
    public static final class Mapper implements ResponseFieldMapper<Location4> {
      final Geometry8.Mapper geometryFieldMapper = new Geometry8.Mapper();

      @Override
      public Location4 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        // readObject hands the callback a reader scoped to the nested geometry object, so the
        // child mapper sees only that object's fields and not the location's.
        final Geometry8 geometry = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Geometry8>() {
          @Override
          public Geometry8 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        return new Location4(typename, geometry);
      }
    }
  }

  /**
   * End point of a device-status marker. recorded_at is required, but location is optional (the
   * true flag in its entry), so an End can exist without coordinates.
   */
  public static class End {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nonnull String recordedAt;

    final @Nullable Location4 location;

    /**
     * Only the type name and recordedAt are checked. location is stored as given and may be null,
     * which the marshaller, equals and hashCode all allow for.
     */
    public End(@Nonnull String typename, @Nonnull String recordedAt, @Nullable Location4 location) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.recordedAt = Utils.checkNotNull(recordedAt, "recorded_at == null");
      this.location = location;
    }

    public @Nonnull String __typename() {
      return this.typename;
    }

    public @Nonnull String recorded_at() {
      return this.recordedAt;
    }

    public @Nullable Location4 location() {
      return this.location;
    }

    /**
     * A null location is written as a null object rather than through its marshaller, since
     * calling marshaller() on a null reference would throw.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeString(responseFields[1], recordedAt);
          writer.writeObject(responseFields[2], location != null ? location.marshaller() : null);
        }
      };
    }

    /**
     * location is compared null-safely. Two Ends that both have a null location are equal if their
     * other fields match; a null location never equals a present one.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof End) {
        End that = (End) o;
        return this.typename.equals(that.typename)
         && this.recordedAt.equals(that.recordedAt)
         && (this.location == null ? that.location == null : this.location.equals(that.location));
      }
      return false;
    }

    /**
     * A null location contributes 0 at its XOR step, so it hashes exactly like a location whose
     * own hash is 0. Equality still tells the two apart.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= recordedAt.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "End{"
          + "__typename=" + typename + ", "
          + "recorded_at=" + recordedAt + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * recorded_at is read as a plain string, not through the AWSDATETIME custom type used by
     * Start_location, Location and similar classes. location comes back null when the response has
     * no such object, and the constructor accepts that.
     */
    public static final class Mapper implements ResponseFieldMapper<End> {
      final Location4.Mapper location4FieldMapper = new Location4.Mapper();

      @Override
      public End map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final String recordedAt = reader.readString(responseFields[1]);
        final Location4 location = reader.readObject(responseFields[2], new ResponseReader.ObjectReader<Location4>() {
          @Override
          public Location4 read(ResponseReader reader) {
            return location4FieldMapper.map(reader);
          }
        });
        return new End(typename, recordedAt, location);
      }
    }
  }

  /**
   * Coordinates of a device-status marker's start point, reached through Start and Location3. It
   * has the same shape as Geometry8 but is a separate type for this branch.
   */
  public static class Geometry7 {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nonnull List<Double> coordinates;

    public Geometry7(@Nonnull String typename, @Nonnull List<Double> coordinates) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeList(responseFields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
            listItemWriter.writeDouble(item);
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry7) {
        Geometry7 that = (Geometry7) o;
        return this.typename.equals(that.typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Same scheme as the other geometry classes: 1, multiplied by 1000003, XOR the type-name hash,
     * multiplied by 1000003 again, XOR the list hash. The list hash depends on element order, so
     * reordered coordinates hash differently.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry7{"
          + "__typename=" + typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Stateless apart from the shared field array, so one instance can be reused for any number of
     * geometry objects under Location3.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry7> {
      @Override
      public Geometry7 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final List<Double> coordinates = reader.readList(responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry7(typename, coordinates);
      }
    }
  }


  /**
   * Holds the start point's geometry. This class names its field array FIELDS, while other classes
   * use responseFields, $responseFields, $fields or fields, so when editing an index, check it
   * against the array of the class being changed.
   */
  public static class Location3 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final Geometry7 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location3(@Nonnull String __typename, @Nonnull Geometry7 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Geometry7 geometry() {
      return this.geometry;
    }

    /**
     * Writes the type name, then the nested object through Geometry7's marshaller, so the written
     * structure keeps the same nesting as the response.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], geometry.marshaller());
        }
      };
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
     * Holds one Geometry7.Mapper and calls it from the readObject callback with a reader limited
     * to the geometry object.
     */
    public static final class Mapper implements ResponseFieldMapper<Location3> {
      final Geometry7.Mapper geometryFieldMapper = new Geometry7.Mapper();

      @Override
      public Location3 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Geometry7 geometry = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Geometry7>() {
          @Override
          public Geometry7 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        return new Location3(__typename, geometry);
      }
    }
  }

  /**
   * Start point of a device-status marker, mirroring End: recorded_at is required and read as a
   * plain string, while location is optional.
   */
  public static class Start {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nullable final Location3 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Null checks cover only the type name and recorded_at; a null location is stored without
     * complaint.
     */
    public Start(@Nonnull String __typename, @Nonnull String recorded_at, @Nullable Location3 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.location = location;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], recorded_at);
          // A null location goes out as null, the counterpart of Mapper reading a missing location
          // as null, so a round trip keeps it absent.
          writer.writeObject(FIELDS[2], location != null ? location.marshaller() : null);
        }
      };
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
     * Null-safe on location and strict on the two strings, so Starts differing only in recorded_at
     * are unequal even when their locations match.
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
         && (this.location == null ? that.location == null : this.location.equals(that.location));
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
     * Reads the two strings in array order, then the optional location through
     * location3FieldMapper; the reader returns null for the nested object when the response has
     * none.
     */
    public static final class Mapper implements ResponseFieldMapper<Start> {
      final Location3.Mapper location3FieldMapper = new Location3.Mapper();

      @Override
      public Start map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String recorded_at = reader.readString(FIELDS[1]);
        final Location3 location = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Location3>() {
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
   * Fields of a marker whose type name is DeviceStatusMarkerData. distance, reason and activity
   * are optional; duration, value, start and end are required. Data1 builds this object only when
   * the marker data reports that type name.
   */
  public static class AsDeviceStatusMarkerData {
    static final ResponseField[] FIELDS = {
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

    @Nullable final Integer distance;

    /**
     * Primitive because the schema requires it. The Mapper unboxes the reader's Integer into this
     * int, so a missing duration raises a NullPointerException during mapping instead of yielding
     * a default.
     */
    final int duration;

    @Nullable final String reason;

    @Nonnull final String value;

    /**
     * Enum parsed from the response string, or null when the response has no activity.
     */
    @Nullable final ActivityType activity;

    @Nonnull final Start start;

    @Nonnull final End end;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks value, start and end as well as the type name. distance, reason and activity may be
     * null, and duration, being primitive, cannot be.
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

    /**
     * Writes all eight fields in array order. activity goes out as its enum constant name, which
     * Mapper turns back with ActivityType.valueOf, so a round trip keeps the same constant. A null
     * activity is written as a null string.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], distance);
          writer.writeInt(FIELDS[2], duration);
          writer.writeString(FIELDS[3], reason);
          writer.writeString(FIELDS[4], value);
          writer.writeString(FIELDS[5], activity != null ? activity.name() : null);
          writer.writeObject(FIELDS[6], start.marshaller());
          writer.writeObject(FIELDS[7], end.marshaller());
        }
      };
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
     * Compares duration with == because it is a primitive, and the nullable fields null-safely.
     * For example, two objects with distance null and with distance 0 are unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDeviceStatusMarkerData) {
        AsDeviceStatusMarkerData that = (AsDeviceStatusMarkerData) o;
        return this.__typename.equals(that.__typename)
         && (this.distance == null ? that.distance == null : this.distance.equals(that.distance))
         && this.duration == that.duration
         && (this.reason == null ? that.reason == null : this.reason.equals(that.reason))
         && this.value.equals(that.value)
         && (this.activity == null ? that.activity == null : this.activity.equals(that.activity))
         && this.start.equals(that.start)
         && this.end.equals(that.end);
      }
      return false;
    }

    /**
     * duration is XORed in directly as its int value, while each nullable field contributes 0 when
     * null. So distance null and distance 0 add the same 0 at that step, because Integer 0 also
     * hashes to 0; equals still separates them.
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
     * Holds one Start mapper and one End mapper, both reused across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<AsDeviceStatusMarkerData> {
      final Start.Mapper startFieldMapper = new Start.Mapper();

      final End.Mapper endFieldMapper = new End.Mapper();

      @Override
      public AsDeviceStatusMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer distance = reader.readInt(FIELDS[1]);
        // Unboxing point: readInt returns an Integer, and a null here throws before the
        // constructor is reached.
        final int duration = reader.readInt(FIELDS[2]);
        final String reason = reader.readString(FIELDS[3]);
        final String value = reader.readString(FIELDS[4]);
        final String activityStr = reader.readString(FIELDS[5]);
        // valueOf requires an exact constant name and throws IllegalArgumentException for any
        // other string, so an activity value this enum does not know fails the whole mapping. A
        // missing activity stays null.
        final ActivityType activity = activityStr != null ? ActivityType.valueOf(activityStr) : null;
        final Start start = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Start>() {
          @Override
          public Start read(ResponseReader reader) {
            return startFieldMapper.map(reader);
          }
        });
        // end is read after start, following the array order; both are required, so a null from
        // either read makes the constructor throw.
        final End end = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<End>() {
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
   * Coordinates of the starting location of a trip marker's route_to, reached through
   * AsTripMarkerData, Route_to1 and Start_location1.
   */
  public static class Geometry6 {
    static final ResponseField[] FIELDS = {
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    /**
     * The list writer casts each item to Double before writing it, so the list must hold only
     * Double values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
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
        $toString = "Geometry6{"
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

    public static final class Mapper implements ResponseFieldMapper<Geometry6> {
      @Override
      public Geometry6 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Double> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry6(__typename, coordinates);
      }
    }
  }

  /**
   * Starting point of a trip marker's route leg. Unlike Start and End, its recorded_at is declared
   * as the AWSDATETIME custom type, and all three fields are required.
   */
  public static class Start_location1 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nonnull final Geometry6 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Start_location1(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry6 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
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
    public Geometry6 geometry() {
      return this.geometry;
    }

    /**
     * writeCustom needs the CustomTypeField subtype, hence the cast of the array entry. The cast
     * succeeds because the entry at index 1 was built with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], recorded_at);
          writer.writeObject(FIELDS[2], geometry.marshaller());
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Start_location1> {
      final Geometry6.Mapper geometry6FieldMapper = new Geometry6.Mapper();

      @Override
      public Start_location1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast requires the value produced for AWSDATETIME to be a String; if it is any other
        // type, a ClassCastException ends the mapping.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Geometry6 geometry = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Geometry6>() {
          @Override
          public Geometry6 read(ResponseReader reader) {
            return geometry6FieldMapper.map(reader);
          }
        });
        return new Start_location1(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Route leg leading to a trip marker: duration and distance are required ints, and
   * start_location is required. The field array is written on one line but follows the same index
   * order the marshaller and mapper use.
   */
  public static class Route_to1 {
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forInt("duration","duration",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forInt("distance","distance",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("start_location","start_location",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    final int duration;

    final int distance;

    @Nonnull
    final Start_location1 start_location;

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

    /**
     * Uses Route_to1.this to reach the outer fields from the anonymous marshaller. The effect is
     * the same as the unqualified names used in other classes.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Route_to1.this.__typename);
          writer.writeInt($responseFields[1], Route_to1.this.duration);
          writer.writeInt($responseFields[2], Route_to1.this.distance);
          writer.writeObject($responseFields[3], Route_to1.this.start_location.marshaller());
        }
      };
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
     * For duration 300 and distance 1500, the two int steps XOR in 300 and then 1500 directly,
     * each after multiplying the running value by 1000003.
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

    public static final class Mapper implements ResponseFieldMapper<Route_to1> {
      final Start_location1.Mapper start_locationFieldMapper = new Start_location1.Mapper();

      @Override
      public Route_to1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Both ints are unboxed from readInt, so a response missing duration or distance throws a
        // NullPointerException here.
        final int duration = reader.readInt($responseFields[1]);
        final int distance = reader.readInt($responseFields[2]);
        final Start_location1 start_location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Start_location1>() {
          @Override
          public Start_location1 read(ResponseReader reader) {
            return start_locationFieldMapper.map(reader);
          }
        });
        return new Route_to1(__typename, duration, distance, start_location);
      }
    }
  }

  /**
   * Location of a trip marker. It holds coordinates directly rather than through a nested geometry
   * object, which matches the TripMarkerData selection location { coordinates }.
   */
  public static class Location2 {
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forList("coordinates","coordinates",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    @Nonnull
    final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location2(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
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
     * Writes the type name and each coordinate as a double; the list items are cast to Double.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Location2.this.__typename);
          writer.writeList($responseFields[1], Location2.this.coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });;
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Location2(__typename, coordinates);
      }
    }
  }

  /**
   * Fields of a marker whose type name is TripMarkerData. All five are required, so a trip marker
   * without metadata, location or route_to fails at construction.
   */
  public static class AsTripMarkerData {
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forCustomType("recorded_at","recorded_at",null,false,CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),ResponseField.forCustomType("metadata","metadata",null,false,CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("location","location",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("route_to","route_to",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    @Nonnull
    final String recorded_at;

    /**
     * JSON metadata carried as the raw string returned for the AWSJSON custom type; nothing here
     * parses its contents.
     */
    @Nonnull
    final String metadata;

    @Nonnull
    final Location2 location;

    @Nonnull
    final Route_to1 route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsTripMarkerData(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull String metadata, @Nonnull Location2 location, @Nonnull Route_to1 route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
      this.location = Utils.checkNotNull(location, "location == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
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

    /**
     * recorded_at and metadata go out through writeCustom with their custom-type entries, so the
     * same custom types apply when writing as when reading.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], AsTripMarkerData.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], AsTripMarkerData.this.recorded_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AsTripMarkerData.this.metadata);
          writer.writeObject($responseFields[3], AsTripMarkerData.this.location.marshaller());
          writer.writeObject($responseFields[4], AsTripMarkerData.this.route_to.marshaller());
        }
      };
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
     * Two reused child mappers, one for location and one for route_to, created along with this
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTripMarkerData> {
      final Location2.Mapper location2FieldMapper = new Location2.Mapper();

      final Route_to1.Mapper route_to1FieldMapper = new Route_to1.Mapper();

      @Override
      public AsTripMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Both custom values are cast to String, which requires the values mapped for AWSDATETIME
        // and AWSJSON to be strings.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Location2 location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return location2FieldMapper.map(reader);
          }
        });
        final Route_to1 route_to = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Route_to1>() {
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
   * Coordinates for the start of a geofence marker's route_to, reached through
   * AsGeofenceMarkerData, Route_to and Start_location.
   */
  public static class Geometry5 {
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forList("coordinates","coordinates",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    @Nonnull
    final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry5(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Geometry5.this.__typename);
          writer.writeList($responseFields[1], Geometry5.this.coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });;
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Geometry5> {
      @Override
      public Geometry5 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry5(__typename, coordinates);
      }
    }
  }

  /**
   * Start of a geofence marker's route leg. It is structurally identical to Start_location1 but
   * wired to Geometry5, so the two branches can be changed independently.
   */
  public static class Start_location {
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forCustomType("recorded_at","recorded_at",null,false,CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("geometry","geometry",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    @Nonnull
    final String recorded_at;

    @Nonnull
    final Geometry5 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Start_location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry5 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Start_location.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Start_location.this.recorded_at);
          writer.writeObject($responseFields[2], Start_location.this.geometry.marshaller());
        }
      };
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
     * Strict on all three fields, since none is nullable; the geometry comparison recurses into
     * Geometry5's list equality.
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

    public static final class Mapper implements ResponseFieldMapper<Start_location> {
      final Geometry5.Mapper geometry5FieldMapper = new Geometry5.Mapper();

      @Override
      public Start_location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Geometry5 geometry = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Geometry5>() {
          @Override
          public Geometry5 read(ResponseReader reader) {
            return geometry5FieldMapper.map(reader);
          }
        });
        return new Start_location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Route leg leading to a geofence marker, with required duration, distance and start_location.
   * Route_to1 is the trip-marker counterpart.
   */
  public static class Route_to {
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forInt("duration","duration",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forInt("distance","distance",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("start_location","start_location",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    final int duration;

    final int distance;

    @Nonnull
    final Start_location start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Route_to(@Nonnull String __typename, int duration, int distance,
        @Nonnull Start_location start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Route_to.this.__typename);
          writer.writeInt($responseFields[1], Route_to.this.duration);
          writer.writeInt($responseFields[2], Route_to.this.distance);
          writer.writeObject($responseFields[3], Route_to.this.start_location.marshaller());
        }
      };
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Worked step: with duration 120 the running value becomes (previous * 1000003) ^ 120, and
        // distance is then mixed in the same way.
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

    public static final class Mapper implements ResponseFieldMapper<Route_to> {
      final Start_location.Mapper start_locationFieldMapper = new Start_location.Mapper();

      @Override
      public Route_to map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Unboxed reads, as in Route_to1: a null duration or distance throws here rather than at
        // construction.
        final int duration = reader.readInt($responseFields[1]);
        final int distance = reader.readInt($responseFields[2]);
        final Start_location start_location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Start_location>() {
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
   * Shape of the geofence referenced by a geofence marker. type is a required GEOMETRYTYPE enum,
   * center is an optional list of doubles, and vertices is an optional list of lists of doubles.
   * Nothing here checks which of center or vertices is filled; both may be null.
   */
  public static class Geometry4 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final GEOMETRYTYPE type;

    @Nullable
    final List<Double> center;

    @Nullable
    final List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * type must be non-null, so when the Mapper returns null for a missing type string,
     * construction ends here with a NullPointerException rather than producing an object with no
     * type.
     */
    public Geometry4(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type, @Nullable List<Double> center,
        @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // type is written as its constant name, the inverse of the valueOf call in Mapper.
          writer.writeString($responseFields[1], type.name());
          writer.writeList($responseFields[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
          writer.writeList($responseFields[3], vertices, new ResponseWriter.ListWriter() {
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
        $toString = "Geometry4{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "center=" + center + ", "
          + "vertices=" + vertices
          + "}";
      }
      return $toString;
    }

    /**
     * center and vertices are compared null-safely; for vertices the comparison walks both list
     * levels, so the order of vertices and of numbers inside each vertex both matter.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry4) {
        Geometry4 that = (Geometry4) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry4> {
      @Override
      public Geometry4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final GEOMETRYTYPE type;
        String typeStr = reader.readString($responseFields[1]);
        // A missing type string becomes null, which the constructor then rejects. A string that
        // matches no GEOMETRYTYPE constant makes valueOf throw IllegalArgumentException.
        type = typeStr != null ? GEOMETRYTYPE.valueOf(typeStr) : null;
        final List<Double> center = reader.readList($responseFields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Nested read: the outer ListReader receives one item per outer element and reads it as an
        // inner list of doubles, so the result keeps the two-level structure of the response.
        final List<List<Double>> vertices = reader.readList($responseFields[3], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readDouble();
              }
            });
          }
        });
        return new Geometry4(__typename, type, center, vertices);
      }
    }
  }

  /**
   * Geofence referenced by a geofence marker. geofence_id and geometry are required; radius, the
   * two timestamps and metadata are optional. The field order here follows the marker selection,
   * not the order Geofence uses.
   */
  public static class Geofence1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * The Geofence identifier.
     */
    @Nonnull
    final String geofence_id;

    /**
     * The radius of the geofence.
     */
    @Nullable
    final Integer radius;

    /**
     * Date-time string from the AWSDATETIME custom type, null when the response omits it.
     */
    @Nullable
    final String arrived_at;

    @Nullable
    final String exited_at;

    @Nullable
    final String metadata;

    @Nonnull
    final Geometry4 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the type name, geofence_id and geometry are checked; the four optional values are
     * stored as given.
     */
    public Geofence1(@Nonnull String __typename, @Nonnull String geofence_id, @Nullable Integer radius,
        @Nullable String arrived_at, @Nullable String exited_at, @Nullable String metadata,
        @Nonnull Geometry4 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * The Geofence identifier.
     */
    @Nonnull
    public String geofence_id() {
      return this.geofence_id;
    }

    /**
     * The radius of the geofence.
     */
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
    public Geometry4 geometry() {
      return this.geometry;
    }

    /**
     * Writes in array order. A null radius and null custom values are handed to the writer as null
     * rather than being skipped.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], geofence_id);
          writer.writeInt($responseFields[2], radius);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], exited_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], metadata);
          writer.writeObject($responseFields[6], geometry.marshaller());
        }
      };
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
     * Seven fields fold into the hash: four of them nullable, each adding 0 when null, and three
     * required. A geofence with only the required values set differs from another only through
     * geofence_id, the type name and geometry.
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
     * Holds one Geometry4.Mapper; reads the scalars first and the geometry last, following the
     * array.
     */
    public static final class Mapper implements ResponseFieldMapper<Geofence1> {
      final Geometry4.Mapper geometry4FieldMapper = new Geometry4.Mapper();

      @Override
      public Geofence1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String geofence_id = reader.readString($responseFields[1]);
        final Integer radius = reader.readInt($responseFields[2]);
        // Three custom-type reads cast to String; any of them may be null, and the constructor
        // accepts null for all three.
        final String arrived_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String exited_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final Geometry4 geometry = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Geometry4>() {
          @Override
          public Geometry4 read(ResponseReader reader) {
            return geometry4FieldMapper.map(reader);
          }
        });
        return new Geofence1(__typename, geofence_id, radius, arrived_at, exited_at, metadata, geometry);
      }
    }
  }

  /**
   * Coordinates of a geofence marker's exit location, reached through Exit and Location1.
   */
  public static class Geometry3 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry3(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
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
        $toString = "Geometry3{"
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
      if (o instanceof Geometry3) {
        Geometry3 that = (Geometry3) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry3> {
      @Override
      public Geometry3 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry3(__typename, coordinates);
      }
    }
  }

  /**
   * Exit location of a geofence marker, with a required date-time recorded_at and a required
   * geometry.
   */
  public static class Location1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String recorded_at;

    @Nonnull
    final Geometry3 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location1(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry3 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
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
    public Geometry3 geometry() {
      return this.geometry;
    }

    /**
     * recorded_at goes out through writeCustom with the custom-type entry, matching how Mapper
     * reads it back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
          writer.writeObject($responseFields[2], geometry.marshaller());
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Location1> {
      final Geometry3.Mapper geometry3FieldMapper = new Geometry3.Mapper();

      @Override
      public Location1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Geometry3 geometry = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Geometry3>() {
          @Override
          public Geometry3 read(ResponseReader reader) {
            return geometry3FieldMapper.map(reader);
          }
        });
        return new Location1(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Exit event of a geofence marker. AsGeofenceMarkerData holds it as optional, but when present
   * its location is required.
   */
  public static class Exit {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final Location1 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Exit(@Nonnull String __typename, @Nonnull Location1 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Location1 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], location.marshaller());
        }
      };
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
     * A present exit object must contain a location; if it does not, the constructor rejects it
     * and the marker mapping fails.
     */
    public static final class Mapper implements ResponseFieldMapper<Exit> {
      final Location1.Mapper location1FieldMapper = new Location1.Mapper();

      @Override
      public Exit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Location1 location = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Location1>() {
          @Override
          public Location1 read(ResponseReader reader) {
            return location1FieldMapper.map(reader);
          }
        });
        return new Exit(__typename, location);
      }
    }
  }

  /**
   * Coordinates of a geofence marker's arrival location, reached through Arrival and Location.
   */
  public static class Geometry2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry2(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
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
        $toString = "Geometry2{"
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

    public static final class Mapper implements ResponseFieldMapper<Geometry2> {
      @Override
      public Geometry2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry2(__typename, coordinates);
      }
    }
  }

  /**
   * Arrival location with a required date-time recorded_at and a required geometry. This class
   * names its array $fields.
   */
  public static class Location {
    static final ResponseField[] $fields = {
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

    public Location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry2 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], recorded_at);
          writer.writeObject($fields[2], geometry.marshaller());
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Geometry2.Mapper geometryMapper = new Geometry2.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // No explicit cast: the generic readCustomType takes String from the assignment, so the
        // value produced for the custom type must be a String or a ClassCastException follows.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final Geometry2 geometry = reader.readObject($fields[2], new ResponseReader.ObjectReader<Geometry2>() {
          @Override
          public Geometry2 read(ResponseReader reader) {
            return geometryMapper.map(reader);
          }
        });
        return new Location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Arrival event of a geofence marker. Unlike Exit, AsGeofenceMarkerData requires it, so a
   * geofence marker without arrival data fails to map.
   */
  public static class Arrival {
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final Location location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Arrival(@Nonnull String __typename, @Nonnull Location location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Location location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeObject($fields[1], location.marshaller());
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Arrival> {
      final Location.Mapper locationMapper = new Location.Mapper();

      @Override
      public Arrival map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Location location = reader.readObject($fields[1], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationMapper.map(reader);
          }
        });
        return new Arrival(__typename, location);
      }
    }
  }

  /**
   * Fields of a marker whose type name is GeofenceMarkerData. arrival, geofence and route_to are
   * required; the visit duration and exit are optional, so data without them maps to nulls.
   */
  public static class AsGeofenceMarkerData {
    /**
     * The second entry maps the response key geofence_visit_duration to the schema field duration,
     * matching the alias in the query text. Values are looked up under the alias key, so renaming
     * the alias on only one side breaks the read.
     */
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("geofence_visit_duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("arrival", "arrival", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("exit", "exit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geofence", "geofence", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Stored under the schema field name duration, but exposed as geofence_visit_duration() and
     * printed under that name by toString.
     */
    @Nullable final Integer duration;

    @Nonnull final Arrival arrival;

    @Nullable final Exit exit;

    @Nonnull final Geofence1 geofence;

    @Nonnull final Route_to route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks arrival, geofence and route_to; duration and exit may be null.
     */
    public AsGeofenceMarkerData(@Nonnull String __typename, @Nullable Integer duration,
        @Nonnull Arrival arrival, @Nullable Exit exit, @Nonnull Geofence1 geofence,
        @Nonnull Route_to route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.arrival = Utils.checkNotNull(arrival, "arrival == null");
      this.exit = exit;
      this.geofence = Utils.checkNotNull(geofence, "geofence == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer geofence_visit_duration() {
      return this.duration;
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

    /**
     * An absent exit is written as null. The other three nested objects are required and are
     * written through their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeInt($fields[1], duration);
          writer.writeObject($fields[2], arrival.marshaller());
          writer.writeObject($fields[3], exit != null ? exit.marshaller() : null);
          writer.writeObject($fields[4], geofence.marshaller());
          writer.writeObject($fields[5], route_to.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsGeofenceMarkerData{"
          + "__typename=" + __typename + ", "
          + "geofence_visit_duration=" + duration + ", "
          + "arrival=" + arrival + ", "
          + "exit=" + exit + ", "
          + "geofence=" + geofence + ", "
          + "route_to=" + route_to
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsGeofenceMarkerData) {
        AsGeofenceMarkerData that = (AsGeofenceMarkerData) o;
        return this.__typename.equals(that.__typename)
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && this.arrival.equals(that.arrival)
         && ((this.exit == null) ? (that.exit == null) : this.exit.equals(that.exit))
         && this.geofence.equals(that.geofence)
         && this.route_to.equals(that.route_to);
      }
      return false;
    }

    /**
     * duration and exit each add 0 when null, so an object without them hashes from the type name,
     * arrival, geofence and route_to alone.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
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
     * Four child mappers, one per nested object, created with this mapper and reused for every
     * marker.
     */
    public static final class Mapper implements ResponseFieldMapper<AsGeofenceMarkerData> {
      final Arrival.Mapper arrivalMapper = new Arrival.Mapper();

      final Exit.Mapper exitMapper = new Exit.Mapper();

      final Geofence1.Mapper geofenceMapper = new Geofence1.Mapper();

      final Route_to.Mapper route_toMapper = new Route_to.Mapper();

      @Override
      public AsGeofenceMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Kept as an Integer, so a missing visit duration stays null instead of being unboxed.
        final Integer duration = reader.readInt($fields[1]);
        final Arrival arrival = reader.readObject($fields[2], new ResponseReader.ObjectReader<Arrival>() {
          @Override
          public Arrival read(ResponseReader reader) {
            return arrivalMapper.map(reader);
          }
        });
        // Read in the same callback style as arrival. When the response has no exit object, the
        // result is null and the constructor accepts it.
        final Exit exit = reader.readObject($fields[3], new ResponseReader.ObjectReader<Exit>() {
          @Override
          public Exit read(ResponseReader reader) {
            return exitMapper.map(reader);
          }
        });
        final Geofence1 geofence = reader.readObject($fields[4], new ResponseReader.ObjectReader<Geofence1>() {
          @Override
          public Geofence1 read(ResponseReader reader) {
            return geofenceMapper.map(reader);
          }
        });
        final Route_to route_to = reader.readObject($fields[5], new ResponseReader.ObjectReader<Route_to>() {
          @Override
          public Route_to read(ResponseReader reader) {
            return route_toMapper.map(reader);
          }
        });
        return new AsGeofenceMarkerData(__typename, duration, arrival, exit, geofence, route_to);
      }
    }
  }

  /**
   * The data object of a marker, which can be one of three concrete types. Entries 1 to 3 are
   * inline-fragment fields, each listing one type name. During mapping, only the fragment whose
   * name matches the object's __typename produces a value, so for a known type one accessor is
   * non-null and the other two are null.
   */
  public static class Data1 {
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"GeofenceMarkerData"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"TripMarkerData"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"DeviceStatusMarkerData"}))
    };

    /**
     * Concrete type name of the data object; it decides which fragment entry matches.
     */
    @Nonnull final String __typename;

    @Nullable final AsGeofenceMarkerData asGeofenceMarkerData;

    @Nullable final AsTripMarkerData asTripMarkerData;

    @Nullable final AsDeviceStatusMarkerData asDeviceStatusMarkerData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is checked. Any of the three fragment objects may be null, and the
     * constructor does not check how many are set.
     */
    public Data1(@Nonnull String __typename, @Nullable AsGeofenceMarkerData asGeofenceMarkerData,
        @Nullable AsTripMarkerData asTripMarkerData,
        @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asGeofenceMarkerData = asGeofenceMarkerData;
      this.asTripMarkerData = asTripMarkerData;
      this.asDeviceStatusMarkerData = asDeviceStatusMarkerData;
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
     * Flattens rather than nests: after the type name, each present fragment writes its own fields
     * straight into the same writer. The result is one object, just as the inline fragments were
     * merged into a single object in the response.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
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
     * Each absent fragment adds 0. For a marker of one known type, the hash therefore depends on
     * the type name and that one fragment.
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
     * One mapper per fragment type, all created with this mapper even though a given object
     * matches at most one of them.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final AsGeofenceMarkerData.Mapper asGeofenceMarkerDataMapper = new AsGeofenceMarkerData.Mapper();

      final AsTripMarkerData.Mapper asTripMarkerDataMapper = new AsTripMarkerData.Mapper();

      final AsDeviceStatusMarkerData.Mapper asDeviceStatusMarkerDataMapper = new AsDeviceStatusMarkerData.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // readConditional calls the callback only when __typename is among the names listed in the
        // fragment field. The conditionalType argument goes unused because each field lists a
        // single type.
        final AsGeofenceMarkerData asGeofenceMarkerData = reader.readConditional($fields[1], new ResponseReader.ConditionalTypeReader<AsGeofenceMarkerData>() {
          @Override
          public AsGeofenceMarkerData read(String conditionalType, ResponseReader reader) {
            return asGeofenceMarkerDataMapper.map(reader);
          }
        });
        final AsTripMarkerData asTripMarkerData = reader.readConditional($fields[2], new ResponseReader.ConditionalTypeReader<AsTripMarkerData>() {
          @Override
          public AsTripMarkerData read(String conditionalType, ResponseReader reader) {
            return asTripMarkerDataMapper.map(reader);
          }
        });
        final AsDeviceStatusMarkerData asDeviceStatusMarkerData = reader.readConditional($fields[3], new ResponseReader.ConditionalTypeReader<AsDeviceStatusMarkerData>() {
          @Override
          public AsDeviceStatusMarkerData read(String conditionalType, ResponseReader reader) {
            return asDeviceStatusMarkerDataMapper.map(reader);
          }
        });
        return new Data1(__typename, asGeofenceMarkerData, asTripMarkerData, asDeviceStatusMarkerData);
      }
    }
  }

  /**
   * One marker in a trip summary: a required MarkerType enum and a required data object whose
   * concrete type Data1 resolves.
   */
  public static class Marker {
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final MarkerType type;

    @Nonnull final Data1 data;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Marker(@Nonnull String __typename, @Nonnull MarkerType type, @Nonnull Data1 data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.data = Utils.checkNotNull(data, "data == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // type is written as its constant name, so MarkerType.valueOf in Mapper gives back the
          // same constant.
          writer.writeString($fields[1], type.name());
          writer.writeObject($fields[2], data.marshaller());
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Marker> {
      final Data1.Mapper data1Mapper = new Data1.Mapper();

      @Override
      public Marker map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String typeStr = reader.readString($fields[1]);
        // A missing type becomes null and fails the constructor's null check; a name outside
        // MarkerType fails in valueOf with IllegalArgumentException.
        final MarkerType type = typeStr != null ? MarkerType.valueOf(typeStr) : null;
        final Data1 data = reader.readObject($fields[2], new ResponseReader.ObjectReader<Data1>() {
          @Override
          public Data1 read(ResponseReader reader) {
            return data1Mapper.map(reader);
          }
        });
        return new Marker(__typename, type, data);
      }
    }
  }

  /**
   * One sample in a trip summary's location list: a list of doubles plus a required date-time
   * timestamp.
   */
  public static class Coordinate {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinate", "coordinate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinate;

    final @Nonnull String timestamp;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Coordinate(@Nonnull String __typename, @Nonnull List<Double> coordinate,
        @Nonnull String timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinate = Utils.checkNotNull(coordinate, "coordinate == null");
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinate() {
      return this.coordinate;
    }

    public @Nonnull String timestamp() {
      return this.timestamp;
    }

    /**
     * Writes the type name, the coordinate list item by item as doubles, and then the timestamp
     * through writeCustom with its custom-type entry.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinate, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], timestamp);
        }
      };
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
     * Three required fields fold into the hash. Two samples with the same coordinates but
     * different timestamps hash differently.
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

    public static final class Mapper implements ResponseFieldMapper<Coordinate> {
      @Override
      public Coordinate map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Double> coordinate = reader.readList(FIELDS[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // timestamp uses the AWSDATETIME custom type, with String taken from the assignment.
        final String timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Coordinate(__typename, coordinate, timestamp);
      }
    }
  }

  /**
   * Container for a trip summary's samples. Its coordinates list holds Coordinate objects, not raw
   * numbers as in the geometry classes.
   */
  public static class Locations {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Coordinate> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Locations(@Nonnull String __typename, @Nonnull List<Coordinate> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Coordinate> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each list item is cast to Coordinate and written as a nested object through that
          // item's own marshaller.
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Coordinate) value).marshaller());
            }
          });
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Locations> {
      final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

      @Override
      public Locations map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Two-level callback: the ListReader receives one item reader per element and asks it for
        // an object, which coordinateFieldMapper then maps with a reader scoped to that element.
        final List<Coordinate> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<Coordinate>() {
          @Override
          public Coordinate read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Coordinate>() {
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
   * Summary of a trip: distance, duration, start time, locations and markers are required, and
   * completed_at is optional. The markers list is where the marker data of three possible types
   * enters the model.
   */
  public static class Trip_summary {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("markers", "markers", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * distance and duration are primitive. The Mapper unboxes them, so a missing value throws
     * during mapping.
     */
    final int distance;

    final int duration;

    final @Nonnull String started_at;

    final @Nullable String completed_at;

    final @Nonnull Locations locations;

    final @Nonnull List<Marker> markers;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the type name, started_at, locations and markers; completed_at may be null, and the
     * two ints cannot be.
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

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int distance() {
      return this.distance;
    }

    public int duration() {
      return this.duration;
    }

    public @Nonnull String started_at() {
      return this.started_at;
    }

    public @Nullable String completed_at() {
      return this.completed_at;
    }

    public @Nonnull Locations locations() {
      return this.locations;
    }

    public @Nonnull List<Marker> markers() {
      return this.markers;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], distance);
          writer.writeInt(FIELDS[2], duration);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], started_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], completed_at);
          writer.writeObject(FIELDS[5], locations.marshaller());
          // Markers are written as a list of nested objects, each through Marker's marshaller,
          // which in turn flattens its data fragments.
          writer.writeList(FIELDS[6], markers, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Marker) value).marshaller());
            }
          });
        }
      };
    }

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
     * Seven steps in array order. The markers list hash covers every marker, and through each
     * marker's data, its present fragment, so a large summary's first hash can be costly; later
     * calls return the cached value.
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

    public static final class Mapper implements ResponseFieldMapper<Trip_summary> {
      final Locations.Mapper locationsFieldMapper = new Locations.Mapper();

      final Marker.Mapper markerFieldMapper = new Marker.Mapper();

      @Override
      public Trip_summary map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final int distance = reader.readInt(FIELDS[1]);
        final int duration = reader.readInt(FIELDS[2]);
        // Both time values come from the AWSDATETIME custom type. started_at is required and
        // checked by the constructor; completed_at may stay null.
        final String started_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String completed_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Locations locations = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Locations>() {
          @Override
          public Locations read(ResponseReader reader) {
            return locationsFieldMapper.map(reader);
          }
        });
        // Each list element becomes a Marker through markerFieldMapper, in the order the elements
        // appear in the response.
        final List<Marker> markers = reader.readList(FIELDS[6], new ResponseReader.ListReader<Marker>() {
          @Override
          public Marker read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Marker>() {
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
   * Route geometry held as a list of coordinate lists; the Mapper reads each outer element as an
   * inner list of doubles.
   */
  public static class Polyline {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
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
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble(value);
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

    /**
     * Equality walks both list levels, so two polylines are equal only with the same points in the
     * same order.
     */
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
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Polyline> {
      @Override
      public Polyline map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The outer reader yields one inner list per element, and the inner reader converts each
        // item with readDouble. For example, [[1.5, 2.0], [3.0, 4.5]] maps to two lists of two
        // Doubles each.
        final List<List<Double>> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<Double>() {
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
   * Estimated route: distance, duration, both addresses and polyline are required.
   * remaining_duration is optional and kept as a nullable Integer rather than a primitive.
   */
  public static class Route {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("remaining_duration", "remaining_duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("start_address", "start_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("end_address", "end_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("polyline", "polyline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final int distance;

    final int duration;

    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    final @Nonnull String end_address;

    final @Nonnull Polyline polyline;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the three strings and the polyline; remaining_duration may be null.
     */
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

    /**
     * remaining_duration goes through writeInt as an Integer, so a null value is written as null
     * rather than as 0.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], distance);
          writer.writeInt(FIELDS[2], duration);
          writer.writeInt(FIELDS[3], remaining_duration);
          writer.writeString(FIELDS[4], start_address);
          writer.writeString(FIELDS[5], end_address);
          writer.writeObject(FIELDS[6], polyline.marshaller());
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
         && ((this.remaining_duration == null) ? (that.remaining_duration == null) : this.remaining_duration.equals(that.remaining_duration))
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
      final Polyline.Mapper polylineFieldMapper = new Polyline.Mapper();

      @Override
      public Route map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final int distance = reader.readInt(FIELDS[1]);
        final int duration = reader.readInt(FIELDS[2]);
        // Unlike the two lines above, this value is assigned to an Integer with no unboxing, so a
        // missing remaining_duration stays null.
        final Integer remaining_duration = reader.readInt(FIELDS[3]);
        final String start_address = reader.readString(FIELDS[4]);
        final String end_address = reader.readString(FIELDS[5]);
        final Polyline polyline = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Polyline>() {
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
   * Wrapper for a trip's route estimate. GetTrip holds it as optional, but when present its route
   * is required.
   */
  public static class Estimate {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Estimate(@Nonnull String __typename, @Nonnull Route route) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.route = Utils.checkNotNull(route, "route == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Route route() {
      return this.route;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], route.marshaller());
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

    /**
     * Holds one Route.Mapper, which in turn holds the Polyline mapper, so the estimate subtree's
     * mappers are created together with this one.
     */
    public static final class Mapper implements ResponseFieldMapper<Estimate> {
      final Route.Mapper routeFieldMapper = new Route.Mapper();

      @Override
      public Estimate map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Route route = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Route>() {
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
   * Shape of a geofence listed on the trip: a required enum type with an optional center and
   * optional nested vertices, the same shape as Geometry4.
   */
  public static class Geometry1 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final GEOMETRYTYPE type;

    @Nullable
    final List<Double> center;

    @Nullable
    final List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the type name and type are checked; center and vertices may each be null independently.
     */
    public Geometry1(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type, @Nullable List<Double> center,
        @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], type.name());
          writer.writeList(FIELDS[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
          // Vertices are written as a list of lists: each outer item is cast to a list and written
          // with a nested ListWriter that emits its doubles.
          writer.writeList(FIELDS[3], vertices, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeList((List<Double>) value, new ResponseWriter.ListWriter() {
                @Override
                public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                  listItemWriter.writeDouble((Double) value);
                }
              });
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry1{"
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
      if (o instanceof Geometry1) {
        Geometry1 that = (Geometry1) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry1> {
      @Override
      public Geometry1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final GEOMETRYTYPE type;
        String typeStr = reader.readString(FIELDS[1]);
        // Same null handling as Geometry4: an absent type string yields null, which the
        // constructor then rejects.
        type = typeStr == null ? null : GEOMETRYTYPE.valueOf(typeStr);
        final List<Double> center = reader.readList(FIELDS[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        final List<List<Double>> vertices = reader.readList(FIELDS[3], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readDouble();
              }
            });
          }
        });
        return new Geometry1(__typename, type, center, vertices);
      }
    }
  }

  /**
   * A geofence listed directly on the trip. The array puts metadata and geometry before radius and
   * the timestamps, unlike Geofence1, and that order decides the indices used below and the order
   * in which fields are written.
   */
  public static class Geofence {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String geofence_id;

    @Nullable
    final String metadata;

    @Nonnull
    final Geometry1 geometry;

    @Nullable
    final Integer radius;

    @Nullable
    final String arrived_at;

    @Nullable
    final String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the type name, geofence_id and geometry; metadata, radius and the two timestamps may
     * be null.
     */
    public Geofence(@Nonnull String __typename, @Nonnull String geofence_id, @Nullable String metadata,
        @Nonnull Geometry1 geometry, @Nullable Integer radius, @Nullable String arrived_at,
        @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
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
    public Geometry1 geometry() {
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

    /**
     * Writes in array order, so geometry is written between metadata and radius, which differs
     * from the order in the query text.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], geofence_id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], metadata);
          writer.writeObject(FIELDS[3], geometry.marshaller());
          writer.writeInt(FIELDS[4], radius);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], exited_at);
        }
      };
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

    public static final class Mapper implements ResponseFieldMapper<Geofence> {
      final Geometry1.Mapper geometry1FieldMapper = new Geometry1.Mapper();

      @Override
      public Geofence map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String geofence_id = reader.readString(FIELDS[1]);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // Geometry is read before radius and the timestamps, following the array order rather than
        // the query text.
        final Geometry1 geometry = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Geometry1>() {
          @Override
          public Geometry1 read(ResponseReader reader) {
            return geometry1FieldMapper.map(reader);
          }
        });
        // Kept as an Integer, so a geofence without a radius maps to null rather than throwing.
        final Integer radius = reader.readInt(FIELDS[4]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        return new Geofence(__typename, geofence_id, metadata, geometry, radius, arrived_at, exited_at);
      }
    }
  }

  /**
   * Coordinates of the trip destination, reached through Destination.
   */
  public static class Geometry {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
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
        $toString = "Geometry{"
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
      if (o instanceof Geometry) {
        Geometry that = (Geometry) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Double> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry(__typename, coordinates);
      }
    }
  }

  /**
   * Trip destination: geometry and an integer radius are required; address and the three date-time
   * values are optional.
   */
  public static class Destination {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("scheduled_at", "scheduled_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final Geometry geometry;

    final int radius;

    @Nullable
    final String address;

    @Nullable
    final String scheduled_at;

    @Nullable
    final String arrived_at;

    @Nullable
    final String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the type name and geometry; radius is a primitive and the four strings may be null.
     */
    public Destination(@Nonnull String __typename, @Nonnull Geometry geometry, int radius,
        @Nullable String address, @Nullable String scheduled_at, @Nullable String arrived_at,
        @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.address = address;
      this.scheduled_at = scheduled_at;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Geometry geometry() {
      return this.geometry;
    }

    public int radius() {
      return this.radius;
    }

    @Nullable
    public String address() {
      return this.address;
    }

    @Nullable
    public String scheduled_at() {
      return this.scheduled_at;
    }

    @Nullable
    public String arrived_at() {
      return this.arrived_at;
    }

    @Nullable
    public String exited_at() {
      return this.exited_at;
    }

    /**
     * Writes radius as a plain int; address goes out with writeString, while the three time values
     * go through writeCustom with their custom-type entries.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], geometry.marshaller());
          writer.writeInt(FIELDS[2], radius);
          writer.writeString(FIELDS[3], address);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], scheduled_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], exited_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Destination{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry + ", "
          + "radius=" + radius + ", "
          + "address=" + address + ", "
          + "scheduled_at=" + scheduled_at + ", "
          + "arrived_at=" + arrived_at + ", "
          + "exited_at=" + exited_at
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Destination) {
        Destination that = (Destination) o;
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry)
         && this.radius == that.radius
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.scheduled_at == null) ? (that.scheduled_at == null) : this.scheduled_at.equals(that.scheduled_at))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at));
      }
      return false;
    }

    /**
     * radius is XORed in directly. For radius 100 that step is (previous * 1000003) ^ 100,
     * followed by four nullable strings that add 0 when absent.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        h *= 1000003;
        h ^= radius;
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (scheduled_at == null) ? 0 : scheduled_at.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Destination> {
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Geometry geometry = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // radius is unboxed into an int, so a missing radius throws even though the destination as
        // a whole is optional on the trip.
        final int radius = reader.readInt(FIELDS[2]);
        final String address = reader.readString(FIELDS[3]);
        final String scheduled_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        return new Destination(__typename, geometry, radius, address, scheduled_at, arrived_at, exited_at);
      }
    }
  }

  /**
   * Pair of required URL strings for the trip. The fields use camel-case names, while the
   * accessors keep the schema's snake_case names.
   */
  public static class Views {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("embed_url", "embed_url", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("share_url", "share_url", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nonnull
    final String typename;

    @Nonnull
    final String embedUrl;

    @Nonnull
    final String shareUrl;

    /**
     * All three values are checked, so a response missing either URL fails the construction of the
     * whole trip that contains it.
     */
    public Views(@Nonnull String typename, @Nonnull String embedUrl, @Nonnull String shareUrl) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.embedUrl = Utils.checkNotNull(embedUrl, "embed_url == null");
      this.shareUrl = Utils.checkNotNull(shareUrl, "share_url == null");
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nonnull
    public String embed_url() {
      return this.embedUrl;
    }

    @Nonnull
    public String share_url() {
      return this.shareUrl;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], embedUrl);
          writer.writeString(fields[2], shareUrl);
        }
      };
    }

    /**
     * For a type name X, embed URL E and share URL S, the cached text is Views{__typename=X,
     * embed_url=E, share_url=S}.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Views{"
          + "__typename=" + typename + ", "
          + "embed_url=" + embedUrl + ", "
          + "share_url=" + shareUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Views) {
        Views that = (Views) o;
        return this.typename.equals(that.typename)
         && this.embedUrl.equals(that.embedUrl)
         && this.shareUrl.equals(that.shareUrl);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= embedUrl.hashCode();
        h *= 1000003;
        h ^= shareUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Views> {
      @Override
      public Views map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String embedUrl = reader.readString(fields[1]);
        final String shareUrl = reader.readString(fields[2]);
        return new Views(typename, embedUrl, shareUrl);
      }
    }
  }

  /**
   * Optional object on a trip, holding a required boolean status and an optional reason string.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nonnull
    final String typename;

    final boolean status;

    @Nullable
    final String reason;

    /**
     * Only the type name is checked; status is primitive, and reason may be null.
     */
    public Eta_relevance_data(@Nonnull String typename, boolean status, @Nullable String reason) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.status = status;
      this.reason = reason;
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    public boolean status() {
      return this.status;
    }

    @Nullable
    public String reason() {
      return this.reason;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], status);
          writer.writeString(fields[2], reason);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Eta_relevance_data{"
          + "__typename=" + typename + ", "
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
        return this.typename.equals(that.typename)
         && this.status == that.status
         && ((this.reason == null) ? (that.reason == null) : this.reason.equals(that.reason));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Boolean.valueOf(status).hashCode() is 1231 for true and 1237 for false, so the status
        // step XORs in one of those two constants.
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
        final String typename = reader.readString(fields[0]);
        // readBoolean returns a Boolean; unboxing it into the primitive throws if status is
        // missing.
        final boolean status = reader.readBoolean(fields[1]);
        final String reason = reader.readString(fields[2]);
        return new Eta_relevance_data(typename, status, reason);
      }
    }
  }

  /**
   * One trip in the result list, with thirteen fields. Besides __typename, trip_id, device_id,
   * started_at, status and views are required, and the rest are optional. Its Mapper is the root
   * of the mapper tree for each trip.
   */
  public static class GetTrip {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("eta_relevance_data", "eta_relevance_data", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("views", "views", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("destination", "destination", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forList("geofences", "geofences", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("estimate", "estimate", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("trip_summary", "trip_summary", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nonnull
    final String typename;

    @Nonnull
    final String tripId;

    @Nonnull
    final String deviceId;

    @Nonnull
    final String startedAt;

    @Nullable
    final String completedAt;

    @Nullable
    final String metadata;

    /**
     * Enum parsed from the status string; the constructor rejects null.
     */
    @Nonnull
    final TripStatus status;

    @Nullable
    final Eta_relevance_data etaRelevanceData;

    @Nonnull
    final Views views;

    @Nullable
    final Destination destination;

    /**
     * A nullable list of Geofence objects; null and an empty list are distinct values for equals
     * and hashCode.
     */
    @Nullable
    final List<Geofence> geofences;

    @Nullable
    final Estimate estimate;

    @Nullable
    final Trip_summary tripSummary;

    /**
     * Required values are checked in parameter order, so when several are missing the exception
     * names the first one reached, for example trip_id before status.
     */
    public GetTrip(@Nonnull String typename, @Nonnull String tripId, @Nonnull String deviceId, @Nonnull String startedAt, @Nullable String completedAt, @Nullable String metadata, @Nonnull TripStatus status, @Nullable Eta_relevance_data etaRelevanceData, @Nonnull Views views, @Nullable Destination destination, @Nullable List<Geofence> geofences, @Nullable Estimate estimate, @Nullable Trip_summary tripSummary) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.tripId = Utils.checkNotNull(tripId, "trip_id == null");
      this.deviceId = Utils.checkNotNull(deviceId, "device_id == null");
      this.startedAt = Utils.checkNotNull(startedAt, "started_at == null");
      this.completedAt = completedAt;
      this.metadata = metadata;
      this.status = Utils.checkNotNull(status, "status == null");
      this.etaRelevanceData = etaRelevanceData;
      this.views = Utils.checkNotNull(views, "views == null");
      this.destination = destination;
      this.geofences = geofences;
      this.estimate = estimate;
      this.tripSummary = tripSummary;
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nonnull
    public String trip_id() {
      return this.tripId;
    }

    @Nonnull
    public String device_id() {
      return this.deviceId;
    }

    @Nonnull
    public String started_at() {
      return this.startedAt;
    }

    @Nullable
    public String completed_at() {
      return this.completedAt;
    }

    @Nullable
    public String metadata() {
      return this.metadata;
    }

    @Nonnull
    public TripStatus status() {
      return this.status;
    }

    @Nullable
    public Eta_relevance_data eta_relevance_data() {
      return this.etaRelevanceData;
    }

    @Nonnull
    public Views views() {
      return this.views;
    }

    @Nullable
    public Destination destination() {
      return this.destination;
    }

    @Nullable
    public List<Geofence> geofences() {
      return this.geofences;
    }

    @Nullable
    public Estimate estimate() {
      return this.estimate;
    }

    @Nullable
    public Trip_summary trip_summary() {
      return this.tripSummary;
    }

    /**
     * Writes all thirteen fields in array order. status goes out as its enum name, absent optional
     * objects as null, and geofences through a ListWriter that marshals each Geofence.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], tripId);
          writer.writeString(fields[2], deviceId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], startedAt);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], completedAt);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], metadata);
          writer.writeString(fields[6], status.name());
          writer.writeObject(fields[7], etaRelevanceData != null ? etaRelevanceData.marshaller() : null);
          writer.writeObject(fields[8], views.marshaller());
          writer.writeObject(fields[9], destination != null ? destination.marshaller() : null);
          // A null geofences list is passed to writeList as null; each present item is cast to
          // Geofence before its marshaller is called.
          writer.writeList(fields[10], geofences, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Geofence) value).marshaller());
            }
          });
          writer.writeObject(fields[11], estimate != null ? estimate.marshaller() : null);
          writer.writeObject(fields[12], tripSummary != null ? tripSummary.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetTrip{"
          + "__typename=" + typename + ", "
          + "trip_id=" + tripId + ", "
          + "device_id=" + deviceId + ", "
          + "started_at=" + startedAt + ", "
          + "completed_at=" + completedAt + ", "
          + "metadata=" + metadata + ", "
          + "status=" + status + ", "
          + "eta_relevance_data=" + etaRelevanceData + ", "
          + "views=" + views + ", "
          + "destination=" + destination + ", "
          + "geofences=" + geofences + ", "
          + "estimate=" + estimate + ", "
          + "trip_summary=" + tripSummary
          + "}";
      }
      return $toString;
    }

    /**
     * Required fields are compared directly and the seven optional ones null-safely; nested
     * objects recurse into their own equals, so two trips are equal only when their entire
     * subtrees match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTrip) {
        GetTrip that = (GetTrip) o;
        return this.typename.equals(that.typename)
         && this.tripId.equals(that.tripId)
         && this.deviceId.equals(that.deviceId)
         && this.startedAt.equals(that.startedAt)
         && ((this.completedAt == null) ? (that.completedAt == null) : this.completedAt.equals(that.completedAt))
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.status.equals(that.status)
         && ((this.etaRelevanceData == null) ? (that.etaRelevanceData == null) : this.etaRelevanceData.equals(that.etaRelevanceData))
         && this.views.equals(that.views)
         && ((this.destination == null) ? (that.destination == null) : this.destination.equals(that.destination))
         && ((this.geofences == null) ? (that.geofences == null) : this.geofences.equals(that.geofences))
         && ((this.estimate == null) ? (that.estimate == null) : this.estimate.equals(that.estimate))
         && ((this.tripSummary == null) ? (that.tripSummary == null) : this.tripSummary.equals(that.tripSummary));
      }
      return false;
    }

    /**
     * Thirteen steps, one per field, in declaration order. Absent optional values each add 0, so a
     * trip with every optional field null hashes from its six required values alone.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= startedAt.hashCode();
        h *= 1000003;
        h ^= (completedAt == null) ? 0 : completedAt.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (etaRelevanceData == null) ? 0 : etaRelevanceData.hashCode();
        h *= 1000003;
        h ^= views.hashCode();
        h *= 1000003;
        h ^= (destination == null) ? 0 : destination.hashCode();
        h *= 1000003;
        h ^= (geofences == null) ? 0 : geofences.hashCode();
        h *= 1000003;
        h ^= (estimate == null) ? 0 : estimate.hashCode();
        h *= 1000003;
        h ^= (tripSummary == null) ? 0 : tripSummary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Six child mappers, one for each nested object or list type, built once along with this
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      final Eta_relevance_data.Mapper etaRelevanceDataFieldMapper = new Eta_relevance_data.Mapper();

      final Views.Mapper viewsFieldMapper = new Views.Mapper();

      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      final Geofence.Mapper geofenceFieldMapper = new Geofence.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      final Trip_summary.Mapper tripSummaryFieldMapper = new Trip_summary.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String tripId = reader.readString(fields[1]);
        final String deviceId = reader.readString(fields[2]);
        final String startedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String completedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        final String statusStr = reader.readString(fields[6]);
        final TripStatus status;
        // A null string is kept as null and then rejected by the constructor; an unknown name
        // makes valueOf throw IllegalArgumentException.
        if (statusStr != null) {
          status = TripStatus.valueOf(statusStr);
        } else {
          status = null;
        }
        final Eta_relevance_data etaRelevanceData = reader.readObject(fields[7], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return etaRelevanceDataFieldMapper.map(reader);
          }
        });
        final Views views = reader.readObject(fields[8], new ResponseReader.ObjectReader<Views>() {
          @Override
          public Views read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        final Destination destination = reader.readObject(fields[9], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        // Each element of the optional geofences list becomes a Geofence through
        // geofenceFieldMapper, in response order.
        final List<Geofence> geofences = reader.readList(fields[10], new ResponseReader.ListReader<Geofence>() {
          @Override
          public Geofence read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Geofence>() {
              @Override
              public Geofence read(ResponseReader reader) {
                return geofenceFieldMapper.map(reader);
              }
            });
          }
        });
        final Estimate estimate = reader.readObject(fields[11], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        final Trip_summary tripSummary = reader.readObject(fields[12], new ResponseReader.ObjectReader<Trip_summary>() {
          @Override
          public Trip_summary read(ResponseReader reader) {
            return tripSummaryFieldMapper.map(reader);
          }
        });
        return new GetTrip(typename, tripId, deviceId, startedAt, completedAt, metadata, status, etaRelevanceData, views, destination, geofences, estimate, tripSummary);
      }
    }
  }

  /**
   * Root of the parsed result: a single optional list of trips under the getTrips key.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's input argument to the operation variable named input,
     * recorded as kind Variable plus variableName input. The outer builder is sized for one entry
     * and the inner one for two, matching what is put. The true flag lets the list itself be null.
     */
    static final ResponseField[] fields = {
      ResponseField.forList("getTrips", "getTrips", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
       .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nullable
    final List<GetTrip> trips;

    /**
     * No null check: a null trips list is a valid result and is kept as null.
     */
    public Data(@Nullable List<GetTrip> trips) {
      this.trips = trips;
    }

    @Nullable
    public List<GetTrip> getTrips() {
      return this.trips;
    }

    /**
     * Writes the trips list, marshalling each element as a nested GetTrip object; a null list is
     * handed to writeList as null.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(fields[0], trips, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((GetTrip) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getTrips=" + trips
          + "}";
      }
      return $toString;
    }

    /**
     * Compares only the trips list, null-safely; two results are equal when both lists are null or
     * when their trips are pairwise equal in order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTripsQuery.Data) {
        GetTripsQuery.Data that = (GetTripsQuery.Data) o;
        return ((this.trips == null) ? (that.trips == null) : this.trips.equals(that.trips));
      }
      return false;
    }

    /**
     * Worked values: with trips null the result is 1 * 1000003 ^ 0 = 1000003. With an empty list,
     * whose hash is 1, it is 1000003 ^ 1 = 1000002.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (trips == null) ? 0 : trips.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point of parsing. It builds GetTrip.Mapper at construction, which in turn builds the
     * rest of the mapper tree.
     */
    public static final class Mapper implements ResponseFieldMapper<GetTripsQuery.Data> {
      final GetTrip.Mapper tripFieldMapper = new GetTrip.Mapper();

      @Override
      public GetTripsQuery.Data map(ResponseReader reader) {
        // Each list element is handed to tripFieldMapper with a reader scoped to that trip object,
        // and the resulting list follows the response order.
        final List<GetTrip> trips = reader.readList(fields[0], new ResponseReader.ListReader<GetTrip>() {
          @Override
          public GetTrip read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetTrip>() {
              @Override
              public GetTrip read(ResponseReader reader) {
                return tripFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetTripsQuery.Data(trips);
      }
    }
  }
}
