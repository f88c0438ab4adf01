/*
 * Describes the GetMovementStatus GraphQL query for one device_id and publishable_key pair, and
 * turns its response into an immutable tree of Java objects that mirrors the query's selections.
 * responseFieldMapper returns a Data.Mapper. Each Mapper reads its own field descriptors from a
 * ResponseReader and hands nested objects to the child class's Mapper, from the device's location,
 * status, info and trips down to marker data chosen by __typename. Marshallers walk the same tree
 * back out to a ResponseWriter. The descriptor arrays, the mapper read order and
 * OPERATION_DEFINITION must change together.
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
import type.ActivityType;
import type.CustomType;
import type.GEOMETRYTYPE;
import java.util.Arrays;
import type.MarkerType;
import type.TripStatus;
import type.InactiveReason;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import type.BatteryState;

/**
 * An Apollo Query whose raw and wrapped result types are both Data and whose input is Variables.
 * An instance is bound to one device_id and publishable_key at construction and holds no other
 * state, so the same object can be reused for repeated fetches of that device.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  /**
   * A single anonymous OperationName shared by all instances through name(). The string it returns
   * matches the operation name written after the query keyword in OPERATION_DEFINITION.
   */
  static private final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "GetMovementStatus";
    }
  };

  /**
   * The query text sent to the server; both variables are required strings. Each nested selection
   * has a class below whose descriptors repeat the same field names. Adding or removing a
   * selection here without the matching class change leaves the mappers reading keys that are not
   * in the response. The GeofenceMarkerData fragment renames duration to geofence_visit_duration.
   * The three inline fragments on markers.data are split apart on the client by Data1.
   */
  public final static String OPERATION_DEFINITION = "query GetMovementStatus($device_id: String!, $publishable_key: String!) {\n"
      + "  getMovementStatus(device_id: $device_id, publishable_key: $publishable_key) {\n"
      + "    __typename\n"
      + "    device_id\n"
      + "    metadata\n"
      + "    location {\n"
      + "      __typename\n"
      + "      accuracy\n"
      + "      bearing\n"
      + "      speed\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        coordinates\n"
      + "      }\n"
      + "      recorded_at\n"
      + "    }\n"
      + "    battery\n"
      + "    device_status {\n"
      + "      __typename\n"
      + "      value\n"
      + "      active {\n"
      + "        __typename\n"
      + "        activity\n"
      + "        recorded_at\n"
      + "      }\n"
      + "      inactive {\n"
      + "        __typename\n"
      + "        reason\n"
      + "        recorded_at\n"
      + "      }\n"
      + "      disconnected {\n"
      + "        __typename\n"
      + "        recorded_at\n"
      + "      }\n"
      + "    }\n"
      + "    device_info {\n"
      + "      __typename\n"
      + "      app_name\n"
      + "      app_version_string\n"
      + "      app_version_number\n"
      + "      device_brand\n"
      + "      device_model\n"
      + "      name\n"
      + "      os_name\n"
      + "      os_version\n"
      + "      sdk_version\n"
      + "    }\n"
      + "    trips {\n"
      + "      __typename\n"
      + "      trip_id\n"
      + "      device_id\n"
      + "      started_at\n"
      + "      completed_at\n"
      + "      metadata\n"
      + "      status\n"
      + "      eta_relevance_data {\n"
      + "        __typename\n"
      + "        status\n"
      + "        reason\n"
      + "      }\n"
      + "      views {\n"
      + "        __typename\n"
      + "        embed_url\n"
      + "        share_url\n"
      + "      }\n"
      + "      destination {\n"
      + "        __typename\n"
      + "        geometry {\n"
      + "          __typename\n"
      + "          coordinates\n"
      + "        }\n"
      + "        radius\n"
      + "        address\n"
      + "        scheduled_at\n"
      + "        arrived_at\n"
      + "        exited_at\n"
      + "      }\n"
      + "      geofences {\n"
      + "        __typename\n"
      + "        geofence_id\n"
      + "        metadata\n"
      + "        geometry {\n"
      + "          __typename\n"
      + "          type\n"
      + "          center\n"
      + "          vertices\n"
      + "        }\n"
      + "        radius\n"
      + "        arrived_at\n"
      + "        exited_at\n"
      + "      }\n"
      + "      estimate {\n"
      + "        __typename\n"
      + "        route {\n"
      + "          __typename\n"
      + "          distance\n"
      + "          duration\n"
      + "          remaining_duration\n"
      + "          start_address\n"
      + "          end_address\n"
      + "          polyline {\n"
      + "            __typename\n"
      + "            coordinates\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "      trip_summary {\n"
      + "        __typename\n"
      + "        distance\n"
      + "        duration\n"
      + "        started_at\n"
      + "        completed_at\n"
      + "        locations {\n"
      + "          __typename\n"
      + "          coordinates {\n"
      + "            __typename\n"
      + "            coordinate\n"
      + "            timestamp\n"
      + "          }\n"
      + "        }\n"
      + "        markers {\n"
      + "          __typename\n"
      + "          type\n"
      + "          data {\n"
      + "            __typename\n"
      + "            ... on GeofenceMarkerData {\n"
      + "              geofence_visit_duration: duration\n"
      + "              arrival {\n"
      + "                __typename\n"
      + "                location {\n"
      + "                  __typename\n"
      + "                  recorded_at\n"
      + "                  geometry {\n"
      + "                    __typename\n"
      + "                    coordinates\n"
      + "                  }\n"
      + "                }\n"
      + "              }\n"
      + "              exit {\n"
      + "                __typename\n"
      + "                location {\n"
      + "                  __typename\n"
      + "                  recorded_at\n"
      + "                  geometry {\n"
      + "                    __typename\n"
      + "                    coordinates\n"
      + "                  }\n"
      + "                }\n"
      + "              }\n"
      + "              geofence {\n"
      + "                __typename\n"
      + "                geofence_id\n"
      + "                radius\n"
      + "                arrived_at\n"
      + "                exited_at\n"
      + "                metadata\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  type\n"
      + "                  center\n"
      + "                  vertices\n"
      + "                }\n"
      + "              }\n"
      + "              route_to {\n"
      + "                __typename\n"
      + "                duration\n"
      + "                distance\n"
      + "                start_location {\n"
      + "                  __typename\n"
      + "                  recorded_at\n"
      + "                  geometry {\n"
      + "                    __typename\n"
      + "                    coordinates\n"
      + "                  }\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            ... on TripMarkerData {\n"
      + "              recorded_at\n"
      + "              metadata\n"
      + "              location {\n"
      + "                __typename\n"
      + "                coordinates\n"
      + "              }\n"
      + "              route_to {\n"
      + "                __typename\n"
      + "                duration\n"
      + "                distance\n"
      + "                start_location {\n"
      + "                  __typename\n"
      + "                  recorded_at\n"
      + "                  geometry {\n"
      + "                    __typename\n"
      + "                    coordinates\n"
      + "                  }\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            ... on DeviceStatusMarkerData {\n"
      + "              distance\n"
      + "              duration\n"
      + "              reason\n"
      + "              value\n"
      + "              activity\n"
      + "              start {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                location {\n"
      + "                  __typename\n"
      + "                  geometry {\n"
      + "                    __typename\n"
      + "                    coordinates\n"
      + "                  }\n"
      + "                }\n"
      + "              }\n"
      + "              end {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                location {\n"
      + "                  __typename\n"
      + "                  geometry {\n"
      + "                    __typename\n"
      + "                    coordinates\n"
      + "                  }\n"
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
   * The full document returned by queryDocument(). It is the operation text alone: the marker
   * fragments are written inline, so no separate fragment definitions are appended.
   */
  public final static String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returns a fixed identifier literal for the operation. It is a constant string, independent of
   * the variables and not computed from OPERATION_DEFINITION at run time, so it is identical for
   * every instance.
   */
  @Override
  public String operationId() {
    return "7f7047625fea5ff55af6850b639a956888fb8b94e3371d2b40e8d6b079d69315";
  }

  /**
   * Returns the static document, so every instance sends the same text and only the variables
   * differ between requests.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data serves as both the raw and the wrapped result, so no conversion is needed and the parsed
   * object is returned as is.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Created once by the constructor and returned by variables() on each call; the reference never
   * changes after construction.
   */
  private final GetMovementStatusQuery.Variables variables;

  /**
   * Checks both arguments before building Variables, so no query object exists with a null
   * variable. A failed check reports a message naming the missing argument, for example device_id
   * == null.
   */
  public GetMovementStatusQuery(@Nonnull String device_id, @Nonnull String publishable_key) {
    Utils.checkNotNull(device_id, "device_id == null");
    Utils.checkNotNull(publishable_key, "publishable_key == null");
    variables = new GetMovementStatusQuery.Variables(device_id, publishable_key);
  }

  /**
   * Returns the shared static OperationName rather than a new object per call.
   */
  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Apollo reads these to send the variable values and to resolve the variable references in the
   * argument map of Data's descriptor.
   */
  @Override
  public GetMovementStatusQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call; its field initializers create a full chain of child
   * mappers. Parsing starts from the single getMovementStatus field and recurses downward.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * An alternative to the constructor for callers that set the two variables by name; the Builder
   * starts with both unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A mutable collector for the two variables. Setters can be called in any order and repeated,
   * with the last value winning, and nothing is validated until build().
   */
  public static final class Builder {
    private @Nonnull String device_id;
    private @Nonnull String publishable_key;

    /**
     * Package-private, so outside code obtains a Builder through GetMovementStatusQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the value without checking it; a null here is only reported when build() runs.
     */
    public Builder device_id(@Nonnull String device_id) {
      this.device_id = device_id;
      return this;
    }

    /**
     * Returns this so calls chain, for example builder().device_id(d).publishable_key(k).build().
     */
    public Builder publishable_key(@Nonnull String publishable_key) {
      this.publishable_key = publishable_key;
      return this;
    }

    /**
     * Validates here as well as in the constructor, so a forgotten setter fails at build() with
     * that variable's name in the message. On success it delegates to the public constructor.
     */
    public GetMovementStatusQuery build() {
      Utils.checkNotNull(device_id, "device_id == null");
      Utils.checkNotNull(publishable_key, "publishable_key == null");
      return new GetMovementStatusQuery(device_id, publishable_key);
    }
  }

  /**
   * Holds the inputs twice: as typed fields for the getters and the marshaller, and as a
   * name-to-value map for valueMap(). The constructor fills both from the same arguments, so the
   * two views agree.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String device_id;

    private final @Nonnull String publishable_key;

    /**
     * LinkedHashMap keeps insertion order, so iteration yields device_id and then publishable_key.
     * The transient modifier excludes the map from Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Does not check for null itself. Its caller here, the query constructor, has already rejected
     * null values before calling it.
     */
    Variables(@Nonnull String device_id, @Nonnull String publishable_key) {
      this.device_id = device_id;
      this.publishable_key = publishable_key;
      this.valueMap.put("device_id", device_id);
      this.valueMap.put("publishable_key", publishable_key);
    }

    public @Nonnull String device_id() {
      return device_id;
    }

    public @Nonnull String publishable_key() {
      return publishable_key;
    }

    /**
     * Wraps the map in a read-only view on each call, so callers can read but not add, replace or
     * remove variables. Writes through the view throw UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes both variables as strings, in the same order as valueMap. The anonymous marshaller
     * reads the final fields when marshal runs, so it can be created now and used later.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("device_id", device_id);

          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  /**
   * Leaf coordinate holder, reached through AsDeviceStatusMarkerData.end and then End.location. It
   * carries only __typename and a required list of doubles, with no nested objects.
   */
  public static class Geometry9 {
    /**
     * Field descriptors indexed by the marshaller and mapper: index 0 is __typename and index 1 is
     * coordinates, and the false flag marks both as non-optional. Reordering this array without
     * updating those index uses would pair values with the wrong keys.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    /**
     * Cached result of toString(). It is volatile so a string stored by one thread is visible to
     * others; two threads racing on the first call only build the same text twice.
     */
    private volatile String $toString;

    /**
     * Holds the computed hash. It is meaningful only once $hashCodeMemoized is true, because 0 is
     * also a legal hash value.
     */
    private volatile int $hashCode;

    /**
     * Written after $hashCode, and both are volatile, so a thread that reads true here also sees
     * the stored hash rather than the default 0.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or coordinates list. toString and hashCode are cached on first
     * use, so the list passed in must not be changed afterwards or the cached values go stale.
     */
    public Geometry9(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    /**
     * Writes __typename, then the coordinates list through a ListWriter that emits each item as a
     * double. The cast to Double requires every item to be a Double.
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

    /**
     * Builds the string once and reuses it. For a __typename of X and a list printing as [1.0,
     * 2.0], the result is Geometry9{__typename=X, coordinates=[1.0, 2.0]}.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry9{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    /**
     * Equal only to another Geometry9 with an equal __typename and an element-by-element equal
     * coordinates list. An instance of a different class holding the same fields is not equal,
     * because of the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry9) {
        Geometry9 that = (Geometry9) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    /**
     * Starts h at 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash,
     * so the first step gives 1000003 ^ hash(__typename). Int overflow simply wraps. The result
     * agrees with equals because both use the same two fields.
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
     * Reads __typename and then coordinates, reading each list item through
     * ListItemReader.readDouble, and passes both to the constructor. The constructor's null checks
     * reject a null from the reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry9> {
      @Override
      public Geometry9 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Double> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry9(__typename, coordinates);
      }
    }
  }

  /**
   * The location object inside End. It wraps one required Geometry9, and its Mapper keeps a single
   * Geometry9.Mapper that it reuses for each nested read.
   */
  public static class Location5 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Required, so the constructor rejects null and the marshaller calls geometry.marshaller()
     * without a null check.
     */
    @Nonnull final Geometry9 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location5(@Nonnull String __typename, @Nonnull Geometry9 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry9 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Nests the geometry by handing its marshaller to writeObject, which runs it against the
          // nested object under the geometry key.
          writer.writeObject(FIELDS[1], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location5{"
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
      if (o instanceof Location5) {
        Location5 that = (Location5) o;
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

    public static final class Mapper implements ResponseFieldMapper<Location5> {
      /**
       * Created together with this Location5.Mapper and reused. Geometry9.Mapper has no fields, so
       * reuse carries nothing from one read to the next.
       */
      final Geometry9.Mapper geometry9FieldMapper = new Geometry9.Mapper();

      @Override
      public Location5 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readObject moves into the nested geometry object and calls this anonymous reader with a
        // reader for that object, which forwards to the Geometry9 mapper.
        final Geometry9 geometry = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Geometry9>() {
          @Override
          public Geometry9 read(ResponseReader reader) {
            return geometry9FieldMapper.map(reader);
          }
        });
        // The constructor rejects a null geometry, so a response whose geometry comes back null
        // fails here instead of producing a partial object.
        return new Location5(__typename, geometry);
      }
    }
  }

  /**
   * The end of a device-status marker interval, as selected in the DeviceStatusMarkerData
   * fragment. recorded_at is required, while location is optional and may be null.
   */
  public static class End {
    /**
     * Index 1 is a plain string descriptor rather than an AWSDATETIME custom type, so recorded_at
     * is read and written without a custom-type adapter. The true flag on index 2 makes location
     * optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String recorded_at;

    @Nullable final Location5 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public End(@Nonnull String __typename, @Nonnull String recorded_at, @Nullable Location5 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      // Stored without a null check because location is optional. equals, hashCode and the
      // marshaller each handle a null location, and toString prints it as null.
      this.location = location;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nullable Location5 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], recorded_at);
          // An absent location passes null to writeObject instead of a marshaller, so no method is
          // called on a null reference.
          writer.writeObject(FIELDS[2], location != null ? location.marshaller() : null);
        }
      };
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof End) {
        End that = (End) o;
        // Two Ends match when __typename and recorded_at are equal and their locations are either
        // both null or equal.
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
        // A null location contributes 0 to the hash, which fits equals treating two null locations
        // as equal.
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<End> {
      final Location5.Mapper location5FieldMapper = new Location5.Mapper();

      @Override
      public End map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String recorded_at = reader.readString(FIELDS[1]);
        // location is optional, so readObject can yield null here, and the constructor accepts
        // that.
        final Location5 location = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Location5>() {
          @Override
          public Location5 read(ResponseReader reader) {
            return location5FieldMapper.map(reader);
          }
        });
        return new End(__typename, recorded_at, location);
      }
    }
  }


    /**
     * Data of a marker whose __typename is DeviceStatusMarkerData; Data1 fills it only for that
     * type. distance, reason and activity are optional, duration is a primitive int, and start and
     * end are required objects parsed by Start.Mapper and End.Mapper.
     */
    public static class AsDeviceStatusMarkerData {
        /**
         * Descriptors in the same order as the DeviceStatusMarkerData selections in the query,
         * addressed by indexes 0 to 7 in the marshaller and mapper. activity is declared as a
         * plain string and converted to ActivityType by the mapper.
         */
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("distance","distance", null,true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("duration","duration", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("reason","reason", null,true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("value","value", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("activity","activity", null,true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("start","start", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("end","end", null,false, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        /**
         * Integer rather than int, so an absent distance can be kept as null.
         */
        final @Nullable Integer distance;

        /**
         * Primitive, so an absent duration cannot be represented; the mapper unboxes the reader's
         * value into it.
         */
        final int duration;

        final @Nullable String reason;

        final @Nonnull String value;

        /**
         * Parsed from its string form by ActivityType.valueOf; null when the response carries no
         * activity.
         */
        final @Nullable ActivityType activity;

        final @Nonnull Start start;

        final @Nonnull End end;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Rejects null for __typename, value, start and end. The optional distance, reason and
         * activity are stored as given.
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
         * Writes this fragment's fields onto the writer it is given. Data1 calls it with its own
         * writer, so these fields appear beside the marker data's __typename rather than under a
         * separate key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    writer.writeInt($fields[1], distance);
                    writer.writeInt($fields[2], duration);
                    writer.writeString($fields[3], reason);
                    writer.writeString($fields[4], value);
                    // The enum is written by constant name, the same form the mapper parses, so a
                    // write followed by a read restores the same constant.
                    writer.writeString($fields[5], activity != null ? activity.name() : null);
                    // start and end are required, so their marshallers are called directly,
                    // without the null guard used for optional objects.
                    writer.writeObject($fields[6], start.marshaller());
                    writer.writeObject($fields[7], end.marshaller());
                }
            };
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nullable Integer distance() {
            return this.distance;
        }

        public int duration() {
            return this.duration;
        }

        public @Nullable String reason() {
            return this.reason;
        }

        public @Nonnull String value() {
            return this.value;
        }

        public @Nullable ActivityType activity() {
            return this.activity;
        }

        public @Nonnull Start start() {
            return this.start;
        }

        public @Nonnull End end() {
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsDeviceStatusMarkerData) {
                AsDeviceStatusMarkerData that = (AsDeviceStatusMarkerData) o;
                // Uses null-aware comparison for the three optional fields, plain equals for the
                // required objects and strings, and == for the primitive duration.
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

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (distance == null) ? 0 : distance.hashCode();
                h *= 1000003;
                // The int duration is XORed in directly rather than through a hashCode call; for
                // example, a duration of 600 XORs 600 into the running value.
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
         * Both child mappers are created once per AsDeviceStatusMarkerData.Mapper and reused for
         * the start and end objects of each marker it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<AsDeviceStatusMarkerData> {
            final Start.Mapper start_mapper = new Start.Mapper();

            final End.Mapper end_mapper = new End.Mapper();

            @Override
            public AsDeviceStatusMarkerData map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                final Integer distance = reader.readInt($fields[1]);
                // Assigning the reader's Integer result to an int unboxes it, so a null duration
                // throws NullPointerException at this line.
                final int duration = reader.readInt($fields[2]);
                final String reason = reader.readString($fields[3]);
                final String value = reader.readString($fields[4]);
                final String activityStr = reader.readString($fields[5]);
                // A null string stays null. Otherwise the string must be an exact ActivityType
                // constant name, because valueOf throws IllegalArgumentException for any other
                // text.
                final ActivityType activity = activityStr != null ? ActivityType.valueOf(activityStr) : null;
                final Start start = reader.readObject($fields[6], new ResponseReader.ObjectReader<Start>() {
                    @Override
                    public Start read(ResponseReader reader) {
                        return start_mapper.map(reader);
                    }
                });
                // End is read after Start, following descriptor indexes 6 and 7. The reused
                // End.Mapper then reads recorded_at and the optional location.
                final End end = reader.readObject($fields[7], new ResponseReader.ObjectReader<End>() {
                    @Override
                    public End read(ResponseReader reader) {
                        return end_mapper.map(reader);
                    }
                });
                // The fields are gathered in descriptor order and passed together, so the
                // constructor's null checks run only after all eight reads.
                return new AsDeviceStatusMarkerData(__typename, distance, duration, reason, value, activity, start, end);
            }
        }
    }

    /**
     * Leaf geometry under Start.location, with the same shape as Geometry9 but a separate class.
     * Because equals tests instanceof Geometry8, it is never equal to a Geometry9 holding the same
     * values.
     */
    public static class Geometry8 {
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("coordinates","coordinates", null,false, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull List<Double> coordinates;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Geometry8(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    writer.writeList($fields[1], coordinates, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeDouble((Double) item);
                        }
                    });
                }
            };
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull List<Double> coordinates() {
            return this.coordinates;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Geometry8{"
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
            if (o instanceof Geometry8) {
                Geometry8 that = (Geometry8) o;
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
         * Stateless, so the single instance held by Location4.Mapper can parse any number of
         * geometries.
         */
        public static final class Mapper implements ResponseFieldMapper<Geometry8> {
            @Override
            public Geometry8 map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                final List<Double> coordinates = reader.readList($fields[1], new ResponseReader.ListReader<Double>() {
                    @Override
                    public Double read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readDouble();
                    }
                });
                return new Geometry8(__typename, coordinates);
            }
        }
    }

    /**
     * Leaf geometry reached through AsTripMarkerData.route_to and Route_to1.start_location. It has
     * the same structure as the other coordinate-only geometry classes and is referenced only by
     * Start_location1.
     */
    public static class Geometry7 {
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("coordinates","coordinates", null,false, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull List<Double> coordinates;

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
                    writer.writeString($fields[0], __typename);
                    writer.writeList($fields[1], coordinates, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeDouble((Double) item);
                        }
                    });
                }
            };
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull List<Double> coordinates() {
            return this.coordinates;
        }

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
         * Reads __typename before coordinates, matching descriptor indexes 0 and 1, and passes
         * both to the constructor, which rejects null for either.
         */
        public static final class Mapper implements ResponseFieldMapper<Geometry7> {
            @Override
            public Geometry7 map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                final List<Double> coordinates = reader.readList($fields[1], new ResponseReader.ListReader<Double>() {
                    @Override
                    public Double read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readDouble();
                    }
                });
                return new Geometry7(__typename, coordinates);
            }
        }
    }

    /**
     * The start of the route to a trip marker: a required recorded_at timestamp and a required
     * Geometry7. recorded_at goes through the AWSDATETIME custom type, unlike the plain-string
     * recorded_at in Start and End.
     */
    public static class Start_location1 {
        /**
         * Index 1 is built with forCustomType, which is what lets the marshaller and mapper cast
         * it to ResponseField.CustomTypeField. Changing it to forString would make those casts
         * throw ClassCastException.
         */
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("recorded_at","recorded_at", null,false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("geometry","geometry", null,false, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull String recorded_at;

        final @Nonnull Geometry7 geometry;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Start_location1(@Nonnull String __typename, @Nonnull String recorded_at,
                @Nonnull Geometry7 geometry) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
            this.geometry = Utils.checkNotNull(geometry, "geometry == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    // writeCustom passes recorded_at to the handling registered for AWSDATETIME;
                    // the descriptor cast depends on index 1 being a custom-type field.
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[1], recorded_at);
                    writer.writeObject($fields[2], geometry.marshaller());
                }
            };
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull String recorded_at() {
            return this.recorded_at;
        }

        public @Nonnull Geometry7 geometry() {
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
            final Geometry7.Mapper geometry7_mapper = new Geometry7.Mapper();

            @Override
            public Start_location1 map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                // The cast to String requires the AWSDATETIME custom-type read to produce a
                // String; any other type makes this line throw ClassCastException.
                final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
                final Geometry7 geometry = reader.readObject($fields[2], new ResponseReader.ObjectReader<Geometry7>() {
                    @Override
                    public Geometry7 read(ResponseReader reader) {
                        return geometry7_mapper.map(reader);
                    }
                });
                return new Start_location1(__typename, recorded_at, geometry);
            }
        }
    }

    /**
     * The location inside Start, wrapping a required Geometry8. Its shape matches Location5, but
     * the two are separate classes tied to separate branches of the query.
     */
    public static class Location4 {
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("geometry","geometry", null,false, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull Geometry8 geometry;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Location4(@Nonnull String __typename, @Nonnull Geometry8 geometry) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.geometry = Utils.checkNotNull(geometry, "geometry == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    writer.writeObject($fields[1], geometry.marshaller());
                }
            };
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull Geometry8 geometry() {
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
         * Holds one Geometry8 mapper and reuses it for every Location4 this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Location4> {
            final Geometry8.Mapper geometry8_mapper = new Geometry8.Mapper();

            @Override
            public Location4 map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                final Geometry8 geometry = reader.readObject($fields[1], new ResponseReader.ObjectReader<Geometry8>() {
                    @Override
                    public Geometry8 read(ResponseReader reader) {
                        return geometry8_mapper.map(reader);
                    }
                });
                return new Location4(__typename, geometry);
            }
        }
    }

    /**
     * The start of a device-status marker interval. Like End, its recorded_at is a plain string
     * and its location is optional.
     */
    public static class Start {
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("recorded_at","recorded_at", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("location","location", null,true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull String recorded_at;

        /**
         * Nullable because descriptor index 2 is optional; equals, hashCode and the marshaller
         * each check for null.
         */
        final @Nullable Location4 location;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Start(@Nonnull String __typename, @Nonnull String recorded_at,
                @Nullable Location4 location) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
            this.location = location;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    writer.writeString($fields[1], recorded_at);
                    // Passes null to writeObject when there is no location, instead of calling a
                    // marshaller on a null reference.
                    writer.writeObject($fields[2], location != null ? location.marshaller() : null);
                }
            };
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull String recorded_at() {
            return this.recorded_at;
        }

        public @Nullable Location4 location() {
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
                // A null location adds 0, so two Starts with the same __typename and recorded_at
                // and no location hash alike, as equals requires.
                h ^= (location == null) ? 0 : location.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Start> {
            final Location4.Mapper location4_mapper = new Location4.Mapper();

            @Override
            public Start map(ResponseReader reader) {
                final String __typename = reader.readString($fields[0]);
                // recorded_at is read with readString, matching its plain-string descriptor, so no
                // custom-type handling is involved.
                final String recorded_at = reader.readString($fields[1]);
                final Location4 location = reader.readObject($fields[2], new ResponseReader.ObjectReader<Location4>() {
                    @Override
                    public Location4 read(ResponseReader reader) {
                        return location4_mapper.map(reader);
                    }
                });
                return new Start(__typename, recorded_at, location);
            }
        }
    }

  /**
   * The route leading to a trip marker: duration and distance are required ints, and
   * start_location is a required Start_location1.
   */
  public static class Route_to1 {
    /**
     * The field descriptors this class reads and writes, addressed by indexes 0 to 3 in both the
     * marshaller and the mapper.
     */
    static final ResponseField[] POSSIBLE_TYPES = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("start_location", "start_location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Primitive int, so a response value must be present; duration and distance have no null
     * state.
     */
    final int duration;

    final int distance;

    final @Nonnull Start_location1 start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Route_to1(@Nonnull String __typename, int duration, int distance, @Nonnull Start_location1 start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int duration() {
      return this.duration;
    }

    public int distance() {
      return this.distance;
    }

    public @Nonnull Start_location1 start_location() {
      return this.start_location;
    }

    /**
     * Writes the two ints, then nests start_location. All four fields are required, so no null
     * guards are needed.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          writer.writeInt(POSSIBLE_TYPES[1], duration);
          writer.writeInt(POSSIBLE_TYPES[2], distance);
          writer.writeObject(POSSIBLE_TYPES[3], start_location.marshaller());
        }
      };
    }

    /**
     * Cached after first use. The ints print as decimal text, for example duration=600,
     * distance=1200, followed by the nested start_location's own string.
     */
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // duration and distance are XORed in as raw ints; a value of 0 leaves that step's result
        // equal to the preceding multiplication.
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
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        // Both ints are unboxed from the reader's Integer results, so a null for either throws
        // NullPointerException here.
        final int duration = reader.readInt(POSSIBLE_TYPES[1]);
        final int distance = reader.readInt(POSSIBLE_TYPES[2]);
        final Start_location1 start_location = reader.readObject(POSSIBLE_TYPES[3], new ResponseReader.ObjectReader<Start_location1>() {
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
   * The location of a trip marker. Unlike the other locations here, it holds coordinates directly
   * instead of a nested geometry, matching the TripMarkerData selection location { coordinates }.
   */
  public static class Location3 {
    static final ResponseField[] POSSIBLE_TYPES = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location3(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          writer.writeList(POSSIBLE_TYPES[1], coordinates, new ResponseWriter.ListWriter() {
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
        $toString = "Location3{"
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
      if (o instanceof Location3) {
        Location3 that = (Location3) o;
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

    public static final class Mapper implements ResponseFieldMapper<Location3> {
      @Override
      public Location3 map(ResponseReader reader) {
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        // Each coordinates item is read as a double, and the resulting list goes to the
        // constructor, which rejects null.
        final List<Double> coordinates = reader.readList(POSSIBLE_TYPES[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Location3(__typename, coordinates);
      }
    }
  }

  /**
   * Data of a marker whose __typename is TripMarkerData; Data1 fills it only for that type. All
   * five fields are required, with recorded_at and metadata carried as custom-type strings.
   */
  public static class AsTripMarkerData {
    /**
     * Index 1 is an AWSDATETIME custom type and index 2 an AWSJSON custom type, both non-optional;
     * indexes 3 and 4 are nested objects.
     */
    static final ResponseField[] POSSIBLE_TYPES = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    /**
     * The metadata is kept as the String that the custom-type read returns; this class does not
     * parse it further.
     */
    final @Nonnull String metadata;

    final @Nonnull Location3 location;

    final @Nonnull Route_to1 route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsTripMarkerData(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull String metadata, @Nonnull Location3 location, @Nonnull Route_to1 route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
      this.location = Utils.checkNotNull(location, "location == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull String metadata() {
      return this.metadata;
    }

    public @Nonnull Location3 location() {
      return this.location;
    }

    public @Nonnull Route_to1 route_to() {
      return this.route_to;
    }

    /**
     * Like the other fragment classes, it writes straight onto the writer Data1 passes in, so
     * these keys sit beside the marker data's __typename.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) POSSIBLE_TYPES[1], recorded_at);
          writer.writeCustom((ResponseField.CustomTypeField) POSSIBLE_TYPES[2], metadata);
          writer.writeObject(POSSIBLE_TYPES[3], location.marshaller());
          writer.writeObject(POSSIBLE_TYPES[4], route_to.marshaller());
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
        // All fields are non-null, so equality is a plain chain of equals calls with no null
        // handling.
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
     * The mappers for the nested location and route_to are created once and reused for each trip
     * marker.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTripMarkerData> {
      final Location3.Mapper locationFieldMapper = new Location3.Mapper();

      final Route_to1.Mapper route_toFieldMapper = new Route_to1.Mapper();

      @Override
      public AsTripMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) POSSIBLE_TYPES[1]);
        // Both custom-type reads are cast to String, so each one has to return a String or the
        // cast throws ClassCastException.
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) POSSIBLE_TYPES[2]);
        final Location3 location = reader.readObject(POSSIBLE_TYPES[3], new ResponseReader.ObjectReader<Location3>() {
          @Override
          public Location3 read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final Route_to1 route_to = reader.readObject(POSSIBLE_TYPES[4], new ResponseReader.ObjectReader<Route_to1>() {
          @Override
          public Route_to1 read(ResponseReader reader) {
            return route_toFieldMapper.map(reader);
          }
        });
        return new AsTripMarkerData(__typename, recorded_at, metadata, location, route_to);
      }
    }
  }

  /**
   * Leaf geometry under Start_location, reached from a geofence marker's route_to;
   * Start_location's mapper is the one that reads it.
   */
  public static class Geometry6 {
    static final ResponseField[] POSSIBLE_TYPES = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry6(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          writer.writeList(POSSIBLE_TYPES[1], coordinates, new ResponseWriter.ListWriter() {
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
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        final List<Double> coordinates = reader.readList(POSSIBLE_TYPES[1], new ResponseReader.ListReader<Double>() {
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
   * Route data
   */
  public static class Route_to {
    /**
     * The route leading to a geofence marker, the counterpart of Route_to1, used by
     * AsGeofenceMarkerData. Its descriptors are indexed 0 to 3 by the marshaller and mapper.
     */
    static final ResponseField[] POSSIBLE_TYPES = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("start_location", "start_location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final int duration;

    final int distance;

    /**
     * Typed as Start_location, whose geometry is a Geometry6. This keeps the branch separate from
     * Route_to1 and Start_location1.
     */
    final @Nonnull Start_location start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Route_to(@Nonnull String __typename, int duration, int distance, @Nonnull Start_location start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int duration() {
      return this.duration;
    }

    public int distance() {
      return this.distance;
    }

    public @Nonnull Start_location start_location() {
      return this.start_location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          writer.writeInt(POSSIBLE_TYPES[1], duration);
          writer.writeInt(POSSIBLE_TYPES[2], distance);
          writer.writeObject(POSSIBLE_TYPES[3], start_location.marshaller());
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
     * Reads the two ints before the nested object, in descriptor order. Because they are unboxed,
     * a null duration or distance throws NullPointerException.
     */
    public static final class Mapper implements ResponseFieldMapper<Route_to> {
      final Start_location.Mapper start_locationFieldMapper = new Start_location.Mapper();

      @Override
      public Route_to map(ResponseReader reader) {
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        final int duration = reader.readInt(POSSIBLE_TYPES[1]);
        final int distance = reader.readInt(POSSIBLE_TYPES[2]);
        final Start_location start_location = reader.readObject(POSSIBLE_TYPES[3], new ResponseReader.ObjectReader<Start_location>() {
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
   * Start location of route data
   */
  public static class Start_location {
    /**
     * recorded_at at index 1 is an AWSDATETIME custom type, so the marshaller uses writeCustom and
     * the mapper uses readCustomType with a cast to String.
     */
    static final ResponseField[] POSSIBLE_TYPES = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    final @Nonnull Geometry6 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Start_location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry6 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull Geometry6 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) POSSIBLE_TYPES[1], recorded_at);
          writer.writeObject(POSSIBLE_TYPES[2], geometry.marshaller());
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
      final Geometry6.Mapper geometryFieldMapper = new Geometry6.Mapper();

      @Override
      public Start_location map(ResponseReader reader) {
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        // The String cast holds only when the custom-type read returns a String; the constructor
        // then rejects a null result.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) POSSIBLE_TYPES[1]);
        final Geometry6 geometry = reader.readObject(POSSIBLE_TYPES[2], new ResponseReader.ObjectReader<Geometry6>() {
          @Override
          public Geometry6 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        return new Start_location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * The geometry of the geofence inside a geofence marker: a required GEOMETRYTYPE, an optional
   * center point and an optional list of vertices, each vertex a list of doubles.
   */
  public static class Geometry5 {
    /**
     * type is declared as a plain string and mapped to GEOMETRYTYPE by constant name; the true
     * flags make center and vertices optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * A required enum. The constructor rejects null, so a response without a type fails when the
     * object is built.
     */
    final @Nonnull GEOMETRYTYPE type;

    final @Nullable List<Double> center;

    final @Nullable List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * center and vertices are stored as given and may be null; __typename and type are checked.
     */
    public Geometry5(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type, @Nullable List<Double> center,
        @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull GEOMETRYTYPE type() {
      return this.type;
    }

    public @Nullable List<Double> center() {
      return this.center;
    }

    public @Nullable List<List<Double>> vertices() {
      return this.vertices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The enum is written by name, which is the text the mapper later passes to
          // GEOMETRYTYPE.valueOf.
          writer.writeString(FIELDS[1], type.name());
          writer.writeList(FIELDS[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) item);
            }
          });
          writer.writeList(FIELDS[3], vertices, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) item);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry5{"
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
      if (o instanceof Geometry5) {
        Geometry5 that = (Geometry5) o;
        // center and vertices count as equal when both are null or both are equal; vertices
        // compares list by list and value by value.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && (this.center == null ? that.center == null : this.center.equals(that.center))
         && (this.vertices == null ? that.vertices == null : this.vertices.equals(that.vertices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        // A null center or vertices list contributes 0 to the hash.
        h ^= (center == null) ? 0 : center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry5> {
      @Override
      public Geometry5 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String typeName = reader.readString(FIELDS[1]);
        // A null type name becomes null and is then rejected by the constructor. A name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        final GEOMETRYTYPE type = typeName != null ? GEOMETRYTYPE.valueOf(typeName) : null;
        final List<Double> center = reader.readList(FIELDS[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // vertices is a list of lists. The outer ListReader reads each item with a nested
        // ListReader of doubles, so a response of [[1,2],[3,4]] yields two inner lists of two
        // doubles each.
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
        return new Geometry5(__typename, type, center, vertices);
      }
    }
  }

  /**
   * The geofence object inside a geofence marker. geofence_id and geometry are required, while
   * radius, the arrival and exit times, and metadata are optional.
   */
  public static class Geofence1 {
    /**
     * radius comes before the times and metadata, and geometry comes last, matching the order
     * inside the marker's geofence selection. The mapper reads indexes 0 to 6 in this order.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String geofence_id;

    /**
     * Integer, so a missing radius is kept as null, unlike Destination.radius, which is a
     * primitive int.
     */
    final @Nullable Integer radius;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    final @Nullable String metadata;

    final @Nonnull Geometry5 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename, geofence_id and geometry are checked for null; the four optional values are
     * stored as given.
     */
    public Geofence1(@Nonnull String __typename, @Nonnull String geofence_id, @Nullable Integer radius,
        @Nullable String arrived_at, @Nullable String exited_at, @Nullable String metadata,
        @Nonnull Geometry5 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String geofence_id() {
      return this.geofence_id;
    }

    public @Nullable Integer radius() {
      return this.radius;
    }

    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nonnull Geometry5 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], geofence_id);
          writer.writeInt(FIELDS[2], radius);
          // The optional timestamps pass through writeCustom whether or not they are null. The
          // descriptor casts need indexes 3 to 5 to stay custom-type fields.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], exited_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], metadata);
          writer.writeObject(FIELDS[6], geometry.marshaller());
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
         && (this.radius == null ? that.radius == null : this.radius.equals(that.radius))
         && (this.arrived_at == null ? that.arrived_at == null : this.arrived_at.equals(that.arrived_at))
         && (this.exited_at == null ? that.exited_at == null : this.exited_at.equals(that.exited_at))
         && (this.metadata == null ? that.metadata == null : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.geofence_id.hashCode();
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

    public static final class Mapper implements ResponseFieldMapper<Geofence1> {
      final Geometry5.Mapper geometry5FieldMapper = new Geometry5.Mapper();

      @Override
      public Geofence1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String geofence_id = reader.readString(FIELDS[1]);
        // readInt's Integer result is kept boxed, so a null radius is preserved instead of
        // throwing as the int fields elsewhere would.
        final Integer radius = reader.readInt(FIELDS[2]);
        final String arrived_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String exited_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        // metadata is an AWSJSON custom type read as a String, while arrived_at and exited_at use
        // AWSDATETIME.
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Geometry5 geometry = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Geometry5>() {
          @Override
          public Geometry5 read(ResponseReader reader) {
            return geometry5FieldMapper.map(reader);
          }
        });
        return new Geofence1(__typename, geofence_id, radius, arrived_at, exited_at, metadata, geometry);
      }
    }
  }

  /**
   * Leaf geometry under Location2, reached from a geofence marker's exit.
   */
  public static class Geometry4 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry4(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) item);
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry4> {
      @Override
      public Geometry4 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Double> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry4(__typename, coordinates);
      }
    }
  }

  /**
   * The location recorded at a geofence exit: a required AWSDATETIME timestamp and a required
   * Geometry4.
   */
  public static class Location2 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    final @Nonnull Geometry4 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location2(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry4 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull Geometry4 geometry() {
      return this.geometry;
    }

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
        $toString = "Location2{"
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
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location2> {
      final Geometry4.Mapper geometry4FieldMapper = new Geometry4.Mapper();

      @Override
      public Location2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The custom-type result is cast to String; a null from the reader is then rejected by the
        // constructor.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Geometry4 geometry = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Geometry4>() {
          @Override
          public Geometry4 read(ResponseReader reader) {
            return geometry4FieldMapper.map(reader);
          }
        });
        return new Location2(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * The exit event of a geofence marker, holding one required Location2. The marker keeps exit
   * optional, so an AsGeofenceMarkerData may hold none.
   */
  public static class Exit {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Location2 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Exit(@Nonnull String __typename, @Nonnull Location2 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Location2 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], location.marshaller());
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Exit> {
      final Location2.Mapper location2FieldMapper = new Location2.Mapper();

      @Override
      public Exit map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Location2 location = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return location2FieldMapper.map(reader);
          }
        });
        return new Exit(__typename, location);
      }
    }
  }

  /**
   * Leaf geometry under Location1, reached from a geofence marker's arrival.
   */
  public static class Geometry3 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry3(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) item);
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry3> {
      @Override
      public Geometry3 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Double> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<Double>() {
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
   * The location at a geofence arrival. Its fields are named typename and recordedAt, while the
   * accessors, toString and the null-check messages keep the schema names __typename and
   * recorded_at.
   */
  public static class Location1 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    @Nonnull
    final String recordedAt;

    @Nonnull
    final Geometry3 geometry;

    /**
     * Rejects null for all three values. The messages use the schema field names, so a failure
     * reads recorded_at == null.
     */
    public Location1(@Nonnull String typename, @Nonnull String recordedAt, @Nonnull Geometry3 geometry) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.recordedAt = Utils.checkNotNull(recordedAt, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nonnull
    public String recorded_at() {
      return this.recordedAt;
    }

    @Nonnull
    public Geometry3 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], recordedAt);
          writer.writeObject(FIELDS[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location1{"
          + "__typename=" + typename + ", "
          + "recorded_at=" + recordedAt + ", "
          + "geometry=" + geometry
          + "}";
      }
      return $toString;
    }

    /**
     * Declared below toString, which is legal for instance fields. Its role is the same as in the
     * other classes: caching the string after the first call.
     */
    private volatile String $toString;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location1) {
        Location1 that = (Location1) o;
        return ((this.typename.equals(that.typename)) && (this.recordedAt.equals(that.recordedAt)))
         && (this.geometry.equals(that.geometry));
      }
      return false;
    }

    private volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= recordedAt.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The memo flag for hashCode, declared after the method that reads it. It becomes true only
     * after $hashCode has been stored.
     */
    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Location1> {
      final Geometry3.Mapper geometry3FieldMapper = new Geometry3.Mapper();

      @Override
      public Location1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String recordedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Geometry3 geometry = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Geometry3>() {
          @Override
          public Geometry3 read(ResponseReader reader) {
            return geometry3FieldMapper.map(reader);
          }
        });
        return new Location1(typename, recordedAt, geometry);
      }
    }
  }

  /**
   * The arrival event of a geofence marker. The required Location1 gives the arrival position and
   * time, and the marker requires an arrival even when exit is absent.
   */
  public static class Arrival {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    @Nonnull
    final Location1 location;

    public Arrival(@Nonnull String typename, @Nonnull Location1 location) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nonnull
    public Location1 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Arrival{"
          + "__typename=" + typename + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Arrival) {
        Arrival that = (Arrival) o;
        return ((this.typename.equals(that.typename))) && (this.location.equals(that.location));
      }
      return false;
    }

    private volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Arrival> {
      final Location1.Mapper location1FieldMapper = new Location1.Mapper();

      @Override
      public Arrival map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Location1 location = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Location1>() {
          @Override
          public Location1 read(ResponseReader reader) {
            return location1FieldMapper.map(reader);
          }
        });
        return new Arrival(typename, location);
      }
    }
  }

  /**
   * Data of a marker whose __typename is GeofenceMarkerData; Data1 fills it only for that type.
   * The visit duration and exit are optional; arrival, geofence and route_to are required.
   */
  public static class AsGeofenceMarkerData {
    /**
     * Index 1 uses geofence_visit_duration as the response name and duration as the schema field
     * name, mirroring the alias in the query. The value is therefore looked up under the alias key
     * in the response.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("geofence_visit_duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("arrival", "arrival", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("exit", "exit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geofence", "geofence", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    /**
     * Integer, so an absent visit duration stays null rather than defaulting to 0.
     */
    @Nullable
    final Integer geofenceVisitDuration;

    @Nonnull
    final Arrival arrival;

    /**
     * Optional; the marshaller, equals and hashCode all guard against null.
     */
    @Nullable
    final Exit exit;

    @Nonnull
    final Geofence1 geofence;

    @Nonnull
    final Route_to routeTo;

    /**
     * Checks typename, arrival, geofence and routeTo; the visit duration and exit may be null.
     */
    public AsGeofenceMarkerData(@Nonnull String typename, @Nullable Integer geofenceVisitDuration,
        @Nonnull Arrival arrival, @Nullable Exit exit, @Nonnull Geofence1 geofence,
        @Nonnull Route_to routeTo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.geofenceVisitDuration = geofenceVisitDuration;
      this.arrival = Utils.checkNotNull(arrival, "arrival == null");
      this.exit = exit;
      this.geofence = Utils.checkNotNull(geofence, "geofence == null");
      this.routeTo = Utils.checkNotNull(routeTo, "route_to == null");
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    /**
     * The accessor is named after the alias and returns the value the query selected as duration.
     */
    @Nullable
    public Integer geofence_visit_duration() {
      return this.geofenceVisitDuration;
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
      return this.routeTo;
    }

    /**
     * Writes onto the writer given by Data1, so these fields share a level with the marker data's
     * __typename. The alias descriptor writes the duration under geofence_visit_duration.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], geofenceVisitDuration);
          writer.writeObject(FIELDS[2], arrival.marshaller());
          // An absent exit passes null to writeObject instead of being dereferenced.
          writer.writeObject(FIELDS[3], exit != null ? exit.marshaller() : null);
          writer.writeObject(FIELDS[4], geofence.marshaller());
          writer.writeObject(FIELDS[5], routeTo.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsGeofenceMarkerData{"
          + "__typename=" + typename + ", "
          + "geofence_visit_duration=" + geofenceVisitDuration + ", "
          + "arrival=" + arrival + ", "
          + "exit=" + exit + ", "
          + "geofence=" + geofence + ", "
          + "route_to=" + routeTo
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsGeofenceMarkerData) {
        AsGeofenceMarkerData that = (AsGeofenceMarkerData) o;
        // The optional geofenceVisitDuration and exit use null-aware comparison; the other four
        // fields compare with plain equals.
        return (((((this.typename.equals(that.typename)) && (this.geofenceVisitDuration == null ? that.geofenceVisitDuration == null : this.geofenceVisitDuration.equals(that.geofenceVisitDuration)))
         && (this.arrival.equals(that.arrival)))
         && (this.exit == null ? that.exit == null : this.exit.equals(that.exit)))
         && (this.geofence.equals(that.geofence)))
         && (this.routeTo.equals(that.routeTo));
      }
      return false;
    }

    private volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (geofenceVisitDuration == null) ? 0 : geofenceVisitDuration.hashCode();
        h *= 1000003;
        h ^= arrival.hashCode();
        h *= 1000003;
        h ^= (exit == null) ? 0 : exit.hashCode();
        h *= 1000003;
        h ^= geofence.hashCode();
        h *= 1000003;
        h ^= routeTo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile boolean $hashCodeMemoized;

    /**
     * Four child mappers, built once per AsGeofenceMarkerData.Mapper and reused for each geofence
     * marker.
     */
    public static final class Mapper implements ResponseFieldMapper<AsGeofenceMarkerData> {
      final Arrival.Mapper arrivalFieldMapper = new Arrival.Mapper();

      final Exit.Mapper exitFieldMapper = new Exit.Mapper();

      final Geofence1.Mapper geofence1FieldMapper = new Geofence1.Mapper();

      final Route_to.Mapper route_toFieldMapper = new Route_to.Mapper();

      @Override
      public AsGeofenceMarkerData map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Read with the alias descriptor, so the reader finds the value under
        // geofence_visit_duration. The result stays boxed and may be null.
        final Integer geofenceVisitDuration = reader.readInt(FIELDS[1]);
        final Arrival arrival = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Arrival>() {
          @Override
          public Arrival read(ResponseReader reader) {
            return arrivalFieldMapper.map(reader);
          }
        });
        // exit is optional, so readObject can yield null here, which the constructor accepts.
        final Exit exit = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Exit>() {
          @Override
          public Exit read(ResponseReader reader) {
            return exitFieldMapper.map(reader);
          }
        });
        final Geofence1 geofence = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Geofence1>() {
          @Override
          public Geofence1 read(ResponseReader reader) {
            return geofence1FieldMapper.map(reader);
          }
        });
        final Route_to routeTo = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Route_to>() {
          @Override
          public Route_to read(ResponseReader reader) {
            return route_toFieldMapper.map(reader);
          }
        });
        return new AsGeofenceMarkerData(typename, geofenceVisitDuration, arrival, exit, geofence, routeTo);
      }
    }
  }

  /**
   * The data of one marker, whose concrete type is named by __typename. The mapper fills only the
   * fragment whose listed type name equals that __typename and leaves the other two null.
   */
  public static class Data1 {
    /**
     * Index 0 reads the concrete __typename. Indexes 1 to 3 are inline-fragment entries, each
     * listing the one type name for which its fragment mapper runs.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"GeofenceMarkerData"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"TripMarkerData"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"DeviceStatusMarkerData"}))
    };

    @Nonnull
    final String typename;

    @Nullable
    final AsGeofenceMarkerData asGeofenceMarkerData;

    @Nullable
    final AsTripMarkerData asTripMarkerData;

    @Nullable
    final AsDeviceStatusMarkerData asDeviceStatusMarkerData;

    /**
     * Only typename is checked. The three fragment objects are nullable and stored as given, and
     * the constructor does not check how many are set.
     */
    public Data1(@Nonnull String typename, @Nullable AsGeofenceMarkerData asGeofenceMarkerData,
        @Nullable AsTripMarkerData asTripMarkerData,
        @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.asGeofenceMarkerData = asGeofenceMarkerData;
      this.asTripMarkerData = asTripMarkerData;
      this.asDeviceStatusMarkerData = asDeviceStatusMarkerData;
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public AsDeviceStatusMarkerData asDeviceStatusMarkerData() {
      return this.asDeviceStatusMarkerData;
    }

    @Nullable
    public AsGeofenceMarkerData asGeofenceMarkerData() {
      return this.asGeofenceMarkerData;
    }

    @Nullable
    public AsTripMarkerData asTripMarkerData() {
      return this.asTripMarkerData;
    }

    /**
     * Writes the concrete __typename, then lets each present fragment marshal its own fields into
     * this same writer. This flattens the fragment's fields into the marker data object, as an
     * inline fragment appears in the response.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Only the fragment matching the concrete type is present
          final AsGeofenceMarkerData $asGeofenceMarkerData = asGeofenceMarkerData;
          if ($asGeofenceMarkerData != null) {
            $asGeofenceMarkerData.marshaller().marshal(writer);
          }
          final AsTripMarkerData $asTripMarkerData = asTripMarkerData;
          if ($asTripMarkerData != null) {
            $asTripMarkerData.marshaller().marshal(writer);
          }
          final AsDeviceStatusMarkerData $asDeviceStatusMarkerData = asDeviceStatusMarkerData;
          if ($asDeviceStatusMarkerData != null) {
            $asDeviceStatusMarkerData.marshaller().marshal(writer);
          }
        }
      };
    }

    /**
     * Absent fragments print as null. A trip marker, for example, prints asGeofenceMarkerData=null
     * and asDeviceStatusMarkerData=null around its asTripMarkerData.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
          + "__typename=" + typename + ", "
          + "asGeofenceMarkerData=" + asGeofenceMarkerData + ", "
          + "asTripMarkerData=" + asTripMarkerData + ", "
          + "asDeviceStatusMarkerData=" + asDeviceStatusMarkerData
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Each fragment compares null-aware, so two Data1 values with the same typename and equal
      // fragments are equal.
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
        return (((this.typename.equals(that.typename)) && (this.asGeofenceMarkerData == null ? that.asGeofenceMarkerData == null : this.asGeofenceMarkerData.equals(that.asGeofenceMarkerData)))
         && (this.asTripMarkerData == null ? that.asTripMarkerData == null : this.asTripMarkerData.equals(that.asTripMarkerData)))
         && (this.asDeviceStatusMarkerData == null ? that.asDeviceStatusMarkerData == null : this.asDeviceStatusMarkerData.equals(that.asDeviceStatusMarkerData));
      }
      return false;
    }

    private volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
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

    private volatile boolean $hashCodeMemoized;

    /**
     * Three fragment mappers, created once and reused; for a given marker, only the one whose type
     * condition matches is invoked.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final AsGeofenceMarkerData.Mapper asGeofenceMarkerDataFieldMapper = new AsGeofenceMarkerData.Mapper();

      final AsTripMarkerData.Mapper asTripMarkerDataFieldMapper = new AsTripMarkerData.Mapper();

      final AsDeviceStatusMarkerData.Mapper asDeviceStatusMarkerDataFieldMapper = new AsDeviceStatusMarkerData.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional calls the anonymous reader only when __typename is among the type names
        // in descriptor 1; otherwise it yields null. The conditionalType argument is not used,
        // because each entry lists a single type.
        final AsGeofenceMarkerData asGeofenceMarkerData = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AsGeofenceMarkerData>() {
          @Override
          public AsGeofenceMarkerData read(String conditionalType, ResponseReader reader) {
            return asGeofenceMarkerDataFieldMapper.map(reader);
          }
        });
        final AsTripMarkerData asTripMarkerData = reader.readConditional(FIELDS[2], new ResponseReader.ConditionalTypeReader<AsTripMarkerData>() {
          @Override
          public AsTripMarkerData read(String conditionalType, ResponseReader reader) {
            return asTripMarkerDataFieldMapper.map(reader);
          }
        });
        final AsDeviceStatusMarkerData asDeviceStatusMarkerData = reader.readConditional(FIELDS[3], new ResponseReader.ConditionalTypeReader<AsDeviceStatusMarkerData>() {
          @Override
          public AsDeviceStatusMarkerData read(String conditionalType, ResponseReader reader) {
            return asDeviceStatusMarkerDataFieldMapper.map(reader);
          }
        });
        // Assembles the union. For a DeviceStatusMarkerData marker, for example, only
        // asDeviceStatusMarkerData is non-null.
        return new Data1(typename, asGeofenceMarkerData, asTripMarkerData, asDeviceStatusMarkerData);
      }
    }
  }

  /**
   * One entry of a trip summary's markers list: a required MarkerType and a required Data1 holding
   * the type-specific fields.
   */
  public static class Marker {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    /**
     * A required enum, written by name and parsed with MarkerType.valueOf.
     */
    @Nonnull
    final MarkerType type;

    @Nonnull
    final Data1 data;

    public Marker(@Nonnull String typename, @Nonnull MarkerType type, @Nonnull Data1 data) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    @Nonnull
    public String __typename() {
      return this.typename;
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
          writer.writeString(FIELDS[0], typename);
          // type.name() is called without a null check, which the constructor's check on type
          // makes possible.
          writer.writeString(FIELDS[1], type.name());
          writer.writeObject(FIELDS[2], data.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Marker{"
          + "__typename=" + typename + ", "
          + "type=" + type + ", "
          + "data=" + data
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Marker) {
        Marker that = (Marker) o;
        return ((this.typename.equals(that.typename)) && (this.type.equals(that.type)))
         && (this.data.equals(that.data));
      }
      return false;
    }

    private volatile int $hashCode;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Marker> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public Marker map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final MarkerType type;

        String type$0 = reader.readString(FIELDS[1]);
        // A null string maps to null, and the constructor then rejects it. An unknown name makes
        // valueOf throw IllegalArgumentException.
        type = type$0 == null ? null : MarkerType.valueOf(type$0);

        // data is read as a nested object by Data1.Mapper, which picks the fragment from data's
        // own __typename.
        final Data1 data = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Data1>() {
          @Override
          public Data1 read(ResponseReader reader) {
            return data1FieldMapper.map(reader);
          }
        });
        return new Marker(typename, type, data);
      }
    }
  }

  /**
   * The summary of a trip: a required distance, duration, start time, locations and markers, plus
   * an optional completion time.
   */
  public static class Trip_summary {
    /**
     * Index 5, locations, is an object and index 6, markers, is a list of objects. started_at and
     * completed_at are AWSDATETIME custom types, and completed_at is optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("markers", "markers", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    final int distance;

    final int duration;

    @Nonnull
    final String started_at;

    @Nullable
    final String completed_at;

    /**
     * A required object holding the summary's list of Coordinate entries.
     */
    final @Nonnull Locations locations;

    /**
     * A required list; each element is a Marker parsed through Marker.Mapper and written through
     * Marker's marshaller.
     */
    final @Nonnull List<Marker> markers;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the non-null object and string fields; completed_at may be null, and the ints need no
     * check.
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
          // Each list item is cast to Marker and written as a nested object through its own
          // marshaller. A list holding anything else would throw ClassCastException.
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
        // distance and duration unbox the reader's Integer results, so a null for either throws
        // NullPointerException.
        final int distance = reader.readInt(FIELDS[1]);
        final int duration = reader.readInt(FIELDS[2]);
        final String started_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String completed_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Locations locations = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Locations>() {
          @Override
          public Locations read(ResponseReader reader) {
            return locationsFieldMapper.map(reader);
          }
        });
        // Reads the markers list item by item. Each item is opened as an object and parsed by the
        // shared Marker mapper, so a list of three markers produces three Marker objects in
        // response order.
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
   * The route shape of a trip estimate: a required list of points, each point a list of doubles.
   */
  public static class Polyline {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * A list of lists, so coordinates.get(i) is the i-th point's values as a list of doubles.
     */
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
        // The outer reader visits each point, and the nested ListReader turns that point's array
        // into a list of doubles; [[1,2],[3,4]] becomes two lists of two values.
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
   * The route of a trip estimate: a required distance, duration, both addresses and polyline, plus
   * an optional remaining_duration.
   */
  public static class Route {
    /**
     * Descriptors indexed 0 to 6 in the marshaller and mapper; only remaining_duration at index 3
     * is optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("remaining_duration", "remaining_duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("start_address", "start_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("end_address", "end_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("polyline", "polyline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    final int distance;

    final int duration;

    /**
     * Boxed, so an absent remaining duration is kept as null, unlike the required int duration.
     */
    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    @Nonnull
    final String end_address;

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
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], distance);
          writer.writeInt(FIELDS[2], duration);
          // writeInt receives the boxed value, null included, while the int fields are boxed
          // automatically when passed.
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
        // A null remaining_duration contributes 0, while the int fields are XORed in directly.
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
        // Kept as Integer so a null is preserved; the two int reads above unbox and would throw on
        // null.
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
   * Holds the recorded points of a trip summary as a required list of Coordinate objects.
   */
  public static class Locations {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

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
          // Each item is cast to Coordinate and written through its marshaller as a nested object.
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
        // Each list item is opened as an object and parsed by the shared Coordinate mapper,
        // preserving response order.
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
   * One recorded point: a required list of doubles and a required AWSDATETIME timestamp.
   */
  public static class Coordinate {
    /**
     * Index 1 is a list of scalars and index 2 a custom type; the mapper reads them in that order.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinate", "coordinate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    final @Nonnull List<Double> coordinate;

    @Nonnull
    final String timestamp;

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
        // The String cast depends on the AWSDATETIME custom-type read returning a String; the
        // constructor rejects a null timestamp.
        final String timestamp = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Coordinate(__typename, coordinate, timestamp);
      }
    }
  }

  /**
   * The estimate for a trip, holding only a required Route.
   */
  public static class Estimate {
    /**
     * Descriptors for __typename and route, indexed 0 and 1 by the marshaller and mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Estimate(@Nonnull String __typename, @Nonnull Route route) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.route.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Route's mapper is kept for the life of this Estimate.Mapper and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<Estimate> {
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
        // The constructor rejects a null route, so an estimate object without a route fails here.
        return new Estimate(__typename, route);
      }
    }
  }

  /**
   * The geometry of a trip geofence, with the same shape as Geometry5: a required GEOMETRYTYPE, an
   * optional center and optional vertices.
   */
  public static class Geometry2 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull GEOMETRYTYPE type;

    final @Nullable List<Double> center;

    final @Nullable List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or type; center and vertices may be null.
     */
    public Geometry2(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type,
        @Nullable List<Double> center, @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull GEOMETRYTYPE type() {
      return this.type;
    }

    /**
     * <p>Center point of a circular geofence.</p>
     */
    public @Nullable List<Double> center() {
      return this.center;
    }

    /**
     * <p>Vertices of a polygonal geofence.</p>
     */
    public @Nullable List<List<Double>> vertices() {
      return this.vertices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
        $toString = "Geometry2{"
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
      if (o instanceof Geometry2) {
        Geometry2 that = (Geometry2) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && (this.center == null ? that.center == null : this.center.equals(that.center))
         && (this.vertices == null ? that.vertices == null : this.vertices.equals(that.vertices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : this.center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : this.vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry2> {
      @Override
      public Geometry2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final GEOMETRYTYPE type;
        String typeStr = reader.readString($responseFields[1]);
        // A null type string yields null, which the constructor then rejects. An unrecognised name
        // makes valueOf throw IllegalArgumentException.
        type = typeStr != null ? GEOMETRYTYPE.valueOf(typeStr) : null;
        final List<Double> center = reader.readList($responseFields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Each vertex is read by a nested list reader into its own list of doubles.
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
        return new Geometry2(__typename, type, center, vertices);
      }
    }
  }

  /**
   * <p>Represents a geofence.</p>
   */
  public static class Geofence {
    /**
     * The descriptor order for a trip's geofence differs from Geofence1: metadata and geometry
     * come before radius and the times, matching the trip geofences selection. The marshaller and
     * mapper follow indexes 0 to 6 in this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String geofence_id;

    final @Nullable String metadata;

    final @Nonnull Geometry2 geometry;

    final @Nullable Integer radius;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Follows the same non-null rules as Geofence1, with parameters in a different order; only
     * __typename, geofence_id and geometry are checked.
     */
    public Geofence(@Nonnull String __typename, @Nonnull String geofence_id,
        @Nullable String metadata, @Nonnull Geometry2 geometry, @Nullable Integer radius,
        @Nullable String arrived_at, @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    /**
     * <p>The identification string of the geofence.</p>
     */
    public @Nonnull String geofence_id() {
      return this.geofence_id;
    }

    /**
     * <p>A JSON object containing metadata for the geofence.</p>
     */
    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nonnull Geometry2 geometry() {
      return this.geometry;
    }

    /**
     * <p>Radius of a circular geofence.</p>
     */
    public @Nullable Integer radius() {
      return this.radius;
    }

    /**
     * <p>The time when the device entered the geofence.</p>
     */
    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    /**
     * <p>The time when the device exited the geofence.</p>
     */
    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], geofence_id);
          // metadata at index 2 goes through writeCustom, so the descriptor cast requires index 2
          // to remain a custom-type field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], metadata);
          writer.writeObject($responseFields[3], geometry.marshaller());
          writer.writeInt($responseFields[4], radius);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], exited_at);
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
         && (this.metadata == null ? that.metadata == null : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry)
         && (this.radius == null ? that.radius == null : this.radius.equals(that.radius))
         && (this.arrived_at == null ? that.arrived_at == null : this.arrived_at.equals(that.arrived_at))
         && (this.exited_at == null ? that.exited_at == null : this.exited_at.equals(that.exited_at));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.geofence_id.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : this.metadata.hashCode();
        h *= 1000003;
        h ^= this.geometry.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : this.radius.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : this.arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : this.exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geofence> {
      /**
       * A Geometry2 mapper, reused for the geometry of each trip geofence this mapper reads.
       */
      final Geometry2.Mapper geometry1FieldMapper = new Geometry2.Mapper();

      @Override
      public Geofence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String geofence_id = reader.readString($responseFields[1]);
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Geometry2 geometry = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Geometry2>() {
          @Override
          public Geometry2 read(ResponseReader reader) {
            return geometry1FieldMapper.map(reader);
          }
        });
        // radius is read after geometry, in descriptor order, and stays boxed so a null is
        // preserved.
        final Integer radius = reader.readInt($responseFields[4]);
        final String arrived_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String exited_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new Geofence(__typename, geofence_id, metadata, geometry, radius, arrived_at, exited_at);
      }
    }
  }

  /**
   * Leaf geometry of a trip destination, read by Destination's mapper.
   */
  public static class Geometry1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry1(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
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
        $toString = "Geometry1{"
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
      if (o instanceof Geometry1) {
        Geometry1 that = (Geometry1) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry1> {
      @Override
      public Geometry1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry1(__typename, coordinates);
      }
    }
  }

  /**
   * <p>Represents a destination.</p>
   */
  public static class Destination {
    /**
     * A trip destination. radius is required here, while address and the three times are optional;
     * address is a plain string and the times are AWSDATETIME custom types.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("scheduled_at", "scheduled_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Geometry1 geometry;

    /**
     * Primitive, so the response must carry a radius; it has no null state.
     */
    final int radius;

    final @Nullable String address;

    final @Nullable String scheduled_at;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Destination(@Nonnull String __typename, @Nonnull Geometry1 geometry, int radius,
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

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry1 geometry() {
      return this.geometry;
    }

    public int radius() {
      return this.radius;
    }

    /**
     * <p>Textual representation of the address for the destination.</p>
     */
    public @Nullable String address() {
      return this.address;
    }

    /**
     * <p>The time when the destination is scheduled to be reached.</p>
     */
    public @Nullable String scheduled_at() {
      return this.scheduled_at;
    }

    /**
     * <p>The time when the device entered the destination.</p>
     */
    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    /**
     * <p>The time when the device exited the destination.</p>
     */
    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], geometry.marshaller());
          writer.writeInt($responseFields[2], radius);
          // address is a plain string, so it uses writeString even though the neighbouring times
          // use writeCustom.
          writer.writeString($responseFields[3], address);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], scheduled_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], exited_at);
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
         && (this.address == null ? that.address == null : this.address.equals(that.address))
         && (this.scheduled_at == null ? that.scheduled_at == null : this.scheduled_at.equals(that.scheduled_at))
         && (this.arrived_at == null ? that.arrived_at == null : this.arrived_at.equals(that.arrived_at))
         && (this.exited_at == null ? that.exited_at == null : this.exited_at.equals(that.exited_at));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.geometry.hashCode();
        h *= 1000003;
        // The int radius is XORed in directly, without a hashCode call.
        h ^= this.radius;
        h *= 1000003;
        h ^= (address == null) ? 0 : this.address.hashCode();
        h *= 1000003;
        h ^= (scheduled_at == null) ? 0 : this.scheduled_at.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : this.arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : this.exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Destination> {
      final Geometry1.Mapper geometryFieldMapper = new Geometry1.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Geometry1 geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry1>() {
          @Override
          public Geometry1 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // Unboxing the reader's Integer into an int means a null radius throws
        // NullPointerException here.
        final int radius = reader.readInt($responseFields[2]);
        // address is optional and read as a plain string, so a null passes through to the
        // constructor.
        final String address = reader.readString($responseFields[3]);
        final String scheduled_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String arrived_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String exited_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new Destination(__typename, geometry, radius, address, scheduled_at, arrived_at, exited_at);
      }
    }
  }

  /**
   * A pair of required URLs for a trip, plus __typename; it has no nested objects.
   */
  public static class Views {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("embed_url", "embed_url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("share_url", "share_url", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Camel-case field names; the accessors and null-check messages keep the schema names
     * embed_url and share_url.
     */
    @Nonnull final String typename;

    @Nonnull final String embedUrl;

    @Nonnull final String shareUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], embedUrl);
          writer.writeString(FIELDS[2], shareUrl);
        }
      };
    }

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

    /**
     * Reads the three strings in descriptor order; the constructor rejects null for any of them.
     */
    public static final class Mapper implements ResponseFieldMapper<Views> {
      @Override
      public Views map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String embed_url = reader.readString(FIELDS[1]);
        final String share_url = reader.readString(FIELDS[2]);
        return new Views(__typename, embed_url, share_url);
      }
    }
  }

  /**
   * The relevance data for a trip's estimated arrival: a required boolean status and an optional
   * reason string.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String typename;

    /**
     * A primitive boolean, so status has no absent state.
     */
    final boolean status;

    @Nullable final String reason;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          writer.writeString(FIELDS[0], typename);
          writer.writeBoolean(FIELDS[1], status);
          writer.writeString(FIELDS[2], reason);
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
        // Boxes status to hash it. Boolean.hashCode gives 1231 for true and 1237 for false, so
        // this step XORs one of those two values into h.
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
        final String __typename = reader.readString(FIELDS[0]);
        // readBoolean's boxed result is unboxed into a boolean, so a null status throws
        // NullPointerException here.
        final boolean status = reader.readBoolean(FIELDS[1]);
        final String reason = reader.readString(FIELDS[2]);
        return new Eta_relevance_data(__typename, status, reason);
      }
    }
  }

  /**
   * One trip of the device, with thirteen fields. typename, trip_id, device_id, started_at, status
   * and views are required; the rest, including the geofence list, estimate and summary, may be
   * null.
   */
  public static class Trip {
    /**
     * Indexes 0 to 12 are used by the marshaller and mapper in this order. status is a plain
     * string converted to TripStatus, and indexes 7 to 12 are nested objects or lists.
     */
    static final ResponseField[] FIELDS = {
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

    @Nonnull final String typename;

    @Nonnull final String tripId;

    @Nonnull final String deviceId;

    @Nonnull final String startedAt;

    @Nullable final String completedAt;

    @Nullable final String metadata;

    /**
     * A required enum, parsed from its string form with TripStatus.valueOf and written back with
     * name().
     */
    @Nonnull final TripStatus status;

    @Nullable final Eta_relevance_data etaRelevanceData;

    @Nonnull final Views views;

    @Nullable final Destination destination;

    /**
     * An optional list; each element is a Geofence parsed by Geofence.Mapper.
     */
    @Nullable final List<Geofence> geofences;

    @Nullable final Estimate estimate;

    @Nullable final Trip_summary tripSummary;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the six required values; the seven optional ones, including the geofence list, are
     * stored as given.
     */
    public Trip(@Nonnull String typename, @Nonnull String tripId, @Nonnull String deviceId,
        @Nonnull String startedAt, @Nullable String completedAt, @Nullable String metadata,
        @Nonnull TripStatus status, @Nullable Eta_relevance_data etaRelevanceData,
        @Nonnull Views views, @Nullable Destination destination, @Nullable List<Geofence> geofences,
        @Nullable Estimate estimate, @Nullable Trip_summary tripSummary) {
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], tripId);
          writer.writeString(FIELDS[2], deviceId);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], startedAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], completedAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], metadata);
          // status is written by constant name, the same text the mapper passes to
          // TripStatus.valueOf.
          writer.writeString(FIELDS[6], status.name());
          writer.writeObject(FIELDS[7], etaRelevanceData != null ? etaRelevanceData.marshaller() : null);
          writer.writeObject(FIELDS[8], views.marshaller());
          writer.writeObject(FIELDS[9], destination != null ? destination.marshaller() : null);
          writer.writeList(FIELDS[10], geofences, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Geofence) value).marshaller());
            }
          });
          writer.writeObject(FIELDS[11], estimate != null ? estimate.marshaller() : null);
          writer.writeObject(FIELDS[12], tripSummary != null ? tripSummary.marshaller() : null);
        }
      };
    }

    /**
     * Built once and cached. It includes the full nested tree through each child's toString, so
     * the first call on a trip with a long summary does the most work.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trip{"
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Trip) {
        Trip that = (Trip) o;
        // Required fields compare with plain equals, and each optional field is compared
        // null-aware, so two trips that both lack an estimate can still be equal.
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
     * Six child mappers, one per nested object or list, created once and reused for each trip.
     */
    public static final class Mapper implements ResponseFieldMapper<Trip> {
      final Eta_relevance_data.Mapper etaRelevanceDataFieldMapper = new Eta_relevance_data.Mapper();

      final Views.Mapper viewsFieldMapper = new Views.Mapper();

      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      final Geofence.Mapper geofenceFieldMapper = new Geofence.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      final Trip_summary.Mapper tripSummaryFieldMapper = new Trip_summary.Mapper();

      @Override
      public Trip map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String tripId = reader.readString(FIELDS[1]);
        final String deviceId = reader.readString(FIELDS[2]);
        // The custom-type results are assigned straight to String, which depends on the
        // AWSDATETIME and AWSJSON reads returning String values.
        final String startedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String completedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String statusValue = reader.readString(FIELDS[6]);
        // A null status string becomes null and is rejected by the constructor. An unknown name
        // makes valueOf throw IllegalArgumentException.
        final TripStatus status = statusValue != null ? TripStatus.valueOf(statusValue) : null;
        final Eta_relevance_data etaRelevanceData = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return etaRelevanceDataFieldMapper.map(reader);
          }
        });
        final Views views = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Views>() {
          @Override
          public Views read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        final Destination destination = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        // An optional list of geofences; each item is opened as an object and parsed by the shared
        // Geofence mapper.
        final List<Geofence> geofences = reader.readList(FIELDS[10], new ResponseReader.ListReader<Geofence>() {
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
        final Estimate estimate = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        final Trip_summary tripSummary = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<Trip_summary>() {
          @Override
          public Trip_summary read(ResponseReader reader) {
            return tripSummaryFieldMapper.map(reader);
          }
        });
        // The arguments follow the constructor's parameter order, which matches descriptor order.
        return new Trip(__typename, tripId, deviceId, startedAt, completedAt, metadata, status,
            etaRelevanceData, views, destination, geofences, estimate, tripSummary);
      }
    }
  }

  /**
   * The current device status: a required value string plus optional active, inactive and
   * disconnected detail objects.
   */
  public static class Device_status {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("active", "active", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("inactive", "inactive", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("disconnected", "disconnected", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * A plain string rather than an enum; it is stored and compared as text.
     */
    final @Nonnull String value;

    final @Nullable Active active;

    final @Nullable Inactive inactive;

    final @Nullable Disconnected disconnected;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and value are checked; the three detail objects may be null.
     */
    public Device_status(@Nonnull String __typename, @Nonnull String value,
        @Nullable Active active, @Nullable Inactive inactive, @Nullable Disconnected disconnected) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = Utils.checkNotNull(value, "value == null");
      this.active = active;
      this.inactive = inactive;
      this.disconnected = disconnected;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String value() {
      return this.value;
    }

    public @Nullable Active active() {
      return this.active;
    }

    public @Nullable Inactive inactive() {
      return this.inactive;
    }

    public @Nullable Disconnected disconnected() {
      return this.disconnected;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], value);
          // Each optional detail passes null to writeObject when absent, instead of calling a
          // marshaller on null.
          writer.writeObject(FIELDS[2], active != null ? active.marshaller() : null);
          writer.writeObject(FIELDS[3], inactive != null ? inactive.marshaller() : null);
          writer.writeObject(FIELDS[4], disconnected != null ? disconnected.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Device_status{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "active=" + active + ", "
          + "inactive=" + inactive + ", "
          + "disconnected=" + disconnected
          + "}";
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Compares field by field without a preliminary identity test; an instance still equals
      // itself because each field equals itself.
      if (o instanceof Device_status) {
        Device_status that = (Device_status) o;
        return this.__typename.equals(that.__typename)
         && this.value.equals(that.value)
         && ((this.active == null) ? (that.active == null) : this.active.equals(that.active))
         && ((this.inactive == null) ? (that.inactive == null) : this.inactive.equals(that.inactive))
         && ((this.disconnected == null) ? (that.disconnected == null) : this.disconnected.equals(that.disconnected));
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
        h ^= value.hashCode();
        h *= 1000003;
        h ^= (active == null) ? 0 : active.hashCode();
        h *= 1000003;
        h ^= (inactive == null) ? 0 : inactive.hashCode();
        h *= 1000003;
        h ^= (disconnected == null) ? 0 : disconnected.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One mapper per detail type, created once and reused for each status read.
     */
    public static final class Mapper implements ResponseFieldMapper<Device_status> {
      final Active.Mapper activeFieldMapper = new Active.Mapper();

      final Inactive.Mapper inactiveFieldMapper = new Inactive.Mapper();

      final Disconnected.Mapper disconnectedFieldMapper = new Disconnected.Mapper();

      @Override
      public Device_status map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String value = reader.readString(FIELDS[1]);
        final Active active = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Active>() {
          @Override
          public Active read(ResponseReader reader) {
            return activeFieldMapper.map(reader);
          }
        });
        final Inactive inactive = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Inactive>() {
          @Override
          public Inactive read(ResponseReader reader) {
            return inactiveFieldMapper.map(reader);
          }
        });
        final Disconnected disconnected = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Disconnected>() {
          @Override
          public Disconnected read(ResponseReader reader) {
            return disconnectedFieldMapper.map(reader);
          }
        });
        return new Device_status(__typename, value, active, inactive, disconnected);
      }
    }
  }

  /**
   * The details of an inactive device: a required InactiveReason and a required AWSDATETIME
   * timestamp.
   */
  public static class Inactive {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Parsed by constant name; the constructor rejects null.
     */
    final @Nonnull InactiveReason reason;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Inactive(@Nonnull String __typename, @Nonnull InactiveReason reason,
        @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.reason = Utils.checkNotNull(reason, "reason == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull InactiveReason reason() {
      return this.reason;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Written by name, matching the text InactiveReason.valueOf accepts in the mapper.
          writer.writeString(FIELDS[1], reason.name());
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Inactive{"
          + "__typename=" + __typename + ", "
          + "reason=" + reason + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // There is no identity shortcut; the three required fields are compared directly with
      // equals.
      if (o instanceof Inactive) {
        Inactive that = (Inactive) o;
        return this.__typename.equals(that.__typename)
         && this.reason.equals(that.reason)
         && this.recorded_at.equals(that.recorded_at);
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
        h ^= reason.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Inactive> {
      @Override
      public Inactive map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final InactiveReason reason;
        String reasonStr = reader.readString(FIELDS[1]);
        // A null reason string yields null and then fails the constructor check. An unknown name
        // makes valueOf throw IllegalArgumentException.
        reason = reasonStr != null ? InactiveReason.valueOf(reasonStr) : null;
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Inactive(__typename, reason, recorded_at);
      }
    }
  }

  /**
   * A description of the device and app. Apart from __typename, all nine strings are optional.
   */
  public static class Device_info {
    /**
     * Ten plain-string descriptors indexed 0 to 9; indexes 1 to 9 are optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_name", "app_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_version_string", "app_version_string", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_version_number", "app_version_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_brand", "device_brand", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_model", "device_model", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("os_name", "os_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("os_version", "os_version", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sdk_version", "sdk_version", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String app_name;

    final @Nullable String app_version_string;

    final @Nullable String app_version_number;

    final @Nullable String device_brand;

    final @Nullable String device_model;

    final @Nullable String name;

    final @Nullable String os_name;

    final @Nullable String os_version;

    final @Nullable String sdk_version;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the nine descriptive strings are stored as given and may be
     * null.
     */
    public Device_info(@Nonnull String __typename, @Nullable String app_name,
        @Nullable String app_version_string, @Nullable String app_version_number,
        @Nullable String device_brand, @Nullable String device_model, @Nullable String name,
        @Nullable String os_name, @Nullable String os_version, @Nullable String sdk_version) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_name = app_name;
      this.app_version_string = app_version_string;
      this.app_version_number = app_version_number;
      this.device_brand = device_brand;
      this.device_model = device_model;
      this.name = name;
      this.os_name = os_name;
      this.os_version = os_version;
      this.sdk_version = sdk_version;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String app_name() {
      return this.app_name;
    }

    /**
     * The accessors list app_version_number before app_version_string, but the fields, descriptors
     * and mapper read order put app_version_string first.
     */
    public @Nullable String app_version_number() {
      return this.app_version_number;
    }

    public @Nullable String app_version_string() {
      return this.app_version_string;
    }

    public @Nullable String device_brand() {
      return this.device_brand;
    }

    public @Nullable String device_model() {
      return this.device_model;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String os_name() {
      return this.os_name;
    }

    public @Nullable String os_version() {
      return this.os_version;
    }

    public @Nullable String sdk_version() {
      return this.sdk_version;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], app_name);
          writer.writeString(FIELDS[2], app_version_string);
          writer.writeString(FIELDS[3], app_version_number);
          writer.writeString(FIELDS[4], device_brand);
          writer.writeString(FIELDS[5], device_model);
          writer.writeString(FIELDS[6], name);
          writer.writeString(FIELDS[7], os_name);
          writer.writeString(FIELDS[8], os_version);
          writer.writeString(FIELDS[9], sdk_version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Device_info{"
          + "__typename=" + __typename + ", "
          + "app_name=" + app_name + ", "
          + "app_version_string=" + app_version_string + ", "
          + "app_version_number=" + app_version_number + ", "
          + "device_brand=" + device_brand + ", "
          + "device_model=" + device_model + ", "
          + "name=" + name + ", "
          + "os_name=" + os_name + ", "
          + "os_version=" + os_version + ", "
          + "sdk_version=" + sdk_version
          + "}";
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof Device_info) {
        Device_info that = (Device_info) o;
        // Each optional string is compared null-aware, so two devices missing the same fields can
        // be equal.
        return this.__typename.equals(that.__typename)
         && ((this.app_name == null) ? (that.app_name == null) : this.app_name.equals(that.app_name))
         && ((this.app_version_string == null) ? (that.app_version_string == null) : this.app_version_string.equals(that.app_version_string))
         && ((this.app_version_number == null) ? (that.app_version_number == null) : this.app_version_number.equals(that.app_version_number))
         && ((this.device_brand == null) ? (that.device_brand == null) : this.device_brand.equals(that.device_brand))
         && ((this.device_model == null) ? (that.device_model == null) : this.device_model.equals(that.device_model))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.os_name == null) ? (that.os_name == null) : this.os_name.equals(that.os_name))
         && ((this.os_version == null) ? (that.os_version == null) : this.os_version.equals(that.os_version))
         && ((this.sdk_version == null) ? (that.sdk_version == null) : this.sdk_version.equals(that.sdk_version));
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
        h ^= (app_name == null) ? 0 : app_name.hashCode();
        h *= 1000003;
        h ^= (app_version_string == null) ? 0 : app_version_string.hashCode();
        h *= 1000003;
        h ^= (app_version_number == null) ? 0 : app_version_number.hashCode();
        h *= 1000003;
        h ^= (device_brand == null) ? 0 : device_brand.hashCode();
        h *= 1000003;
        h ^= (device_model == null) ? 0 : device_model.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (os_name == null) ? 0 : os_name.hashCode();
        h *= 1000003;
        h ^= (os_version == null) ? 0 : os_version.hashCode();
        h *= 1000003;
        h ^= (sdk_version == null) ? 0 : sdk_version.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Device_info> {
      @Override
      public Device_info map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String app_name = reader.readString(FIELDS[1]);
        final String app_version_string = reader.readString(FIELDS[2]);
        final String app_version_number = reader.readString(FIELDS[3]);
        final String device_brand = reader.readString(FIELDS[4]);
        final String device_model = reader.readString(FIELDS[5]);
        final String name = reader.readString(FIELDS[6]);
        final String os_name = reader.readString(FIELDS[7]);
        final String os_version = reader.readString(FIELDS[8]);
        final String sdk_version = reader.readString(FIELDS[9]);
        // The arguments are in constructor order, which is descriptor order, with
        // app_version_string before app_version_number.
        return new Device_info(__typename, app_name, app_version_string, app_version_number, device_brand, device_model, name, os_name, os_version, sdk_version);
      }
    }
  }

  /**
   * Disconnection details, holding only a required AWSDATETIME timestamp.
   */
  public static class Disconnected {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Disconnected(@Nonnull String __typename, @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // recorded_at goes through writeCustom, so descriptor index 1 must stay a custom-type
          // field for the cast.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Disconnected{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof Disconnected) {
        Disconnected that = (Disconnected) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at);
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Disconnected> {
      @Override
      public Disconnected map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The String cast depends on the AWSDATETIME custom-type read; a null result is rejected
        // by the constructor.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Disconnected(__typename, recorded_at);
      }
    }
  }

  /**
   * The details of an active device: a required ActivityType and a required AWSDATETIME timestamp.
   */
  public static class Active {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("activity", "activity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Non-null here, whereas AsDeviceStatusMarkerData keeps its activity optional.
     */
    final @Nonnull ActivityType activity;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Active(@Nonnull String __typename, @Nonnull ActivityType activity,
        @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.activity = Utils.checkNotNull(activity, "activity == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull ActivityType activity() {
      return this.activity;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Written by constant name, the form that ActivityType.valueOf parses back.
          writer.writeString(FIELDS[1], activity.name());
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Active{"
          + "__typename=" + __typename + ", "
          + "activity=" + activity + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof Active) {
        Active that = (Active) o;
        return this.__typename.equals(that.__typename)
         && this.activity.equals(that.activity)
         && this.recorded_at.equals(that.recorded_at);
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
        h ^= activity.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Active> {
      @Override
      public Active map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ActivityType activity;
        String activityStr = reader.readString(FIELDS[1]);
        // A null activity string yields null, which the constructor then rejects. An unknown name
        // makes valueOf throw IllegalArgumentException.
        activity = activityStr != null ? ActivityType.valueOf(activityStr) : null;
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Active(__typename, activity, recorded_at);
      }
    }
  }

  /**
   * The geometry of the device's current location: __typename and a required list of doubles.
   */
  public static class Geometry {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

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
        return (this.__typename.equals(that.__typename))
         && (this.coordinates.equals(that.coordinates));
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
     * A stateless mapper, held once by Location.Mapper and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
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
   * The device's latest location: optional accuracy, bearing and speed, a required geometry and a
   * required AWSDATETIME timestamp.
   */
  public static class Location {
    /**
     * geometry is at index 4 and recorded_at at index 5, matching the order of the location
     * selection, so the mapper reads geometry before the timestamp.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("bearing", "bearing", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("speed", "speed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * A boxed Double, so an absent reading is kept as null; the same holds for bearing and speed.
     */
    @Nullable final Double accuracy;

    @Nullable final Double bearing;

    @Nullable final Double speed;

    @Nonnull final Geometry geometry;

    @Nonnull final String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location(@Nonnull String __typename, @Nullable Double accuracy, @Nullable Double bearing,
        @Nullable Double speed, @Nonnull Geometry geometry, @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.accuracy = accuracy;
      this.bearing = bearing;
      this.speed = speed;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Double accuracy() {
      return this.accuracy;
    }

    @Nullable
    public Double bearing() {
      return this.bearing;
    }

    @Nullable
    public Double speed() {
      return this.speed;
    }

    @Nonnull
    public Geometry geometry() {
      return this.geometry;
    }

    @Nonnull
    public String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeDouble receives the boxed values, null included.
          writer.writeDouble($responseFields[1], accuracy);
          writer.writeDouble($responseFields[2], bearing);
          writer.writeDouble($responseFields[3], speed);
          writer.writeObject($responseFields[4], geometry.marshaller());
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "accuracy=" + accuracy + ", "
          + "bearing=" + bearing + ", "
          + "speed=" + speed + ", "
          + "geometry=" + geometry + ", "
          + "recorded_at=" + recorded_at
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
        return (this.__typename.equals(that.__typename))
         && ((this.accuracy == null) ? (that.accuracy == null) : this.accuracy.equals(that.accuracy))
         && ((this.bearing == null) ? (that.bearing == null) : this.bearing.equals(that.bearing))
         && ((this.speed == null) ? (that.speed == null) : this.speed.equals(that.speed))
         && (this.geometry.equals(that.geometry))
         && (this.recorded_at.equals(that.recorded_at));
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
        // Each missing reading contributes 0 to the hash.
        h ^= (accuracy == null) ? 0 : accuracy.hashCode();
        h *= 1000003;
        h ^= (bearing == null) ? 0 : bearing.hashCode();
        h *= 1000003;
        h ^= (speed == null) ? 0 : speed.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readDouble's boxed results are kept as they are, so null readings pass through.
        final Double accuracy = reader.readDouble($responseFields[1]);
        final Double bearing = reader.readDouble($responseFields[2]);
        final Double speed = reader.readDouble($responseFields[3]);
        final Geometry geometry = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // The custom-type read is cast to String; a null result is rejected by the constructor.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new Location(__typename, accuracy, bearing, speed, geometry, recorded_at);
      }
    }
  }

  /**
   * The root object of the response for one device. device_id, location, device_status and
   * device_info are required; metadata, battery and trips are optional.
   */
  public static class GetMovementStatus {
    /**
     * Descriptors indexed 0 to 7. battery is a plain string converted to BatteryState, metadata is
     * an AWSJSON custom type, and trips is a list of objects.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("battery", "battery", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("device_status", "device_status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("device_info", "device_info", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("trips", "trips", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String device_id;

    @Nullable final String metadata;

    @Nonnull final Location location;

    /**
     * Parsed from its string form by BatteryState.valueOf; null when the response has no battery
     * value.
     */
    @Nullable final BatteryState battery;

    @Nonnull final Device_status device_status;

    @Nonnull final Device_info device_info;

    /**
     * An optional list; each element is a Trip built by Trip.Mapper.
     */
    @Nullable final List<Trip> trips;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the five required values; metadata, battery and trips may be null.
     */
    public GetMovementStatus(@Nonnull String __typename, @Nonnull String device_id,
        @Nullable String metadata, @Nonnull Location location, @Nullable BatteryState battery,
        @Nonnull Device_status device_status, @Nonnull Device_info device_info,
        @Nullable List<Trip> trips) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.metadata = metadata;
      this.location = Utils.checkNotNull(location, "location == null");
      this.battery = battery;
      this.device_status = Utils.checkNotNull(device_status, "device_status == null");
      this.device_info = Utils.checkNotNull(device_info, "device_info == null");
      this.trips = trips;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String device_id() {
      return this.device_id;
    }

    @Nullable
    public String metadata() {
      return this.metadata;
    }

    @Nonnull
    public Location location() {
      return this.location;
    }

    @Nullable
    public BatteryState battery() {
      return this.battery;
    }

    @Nonnull
    public Device_status device_status() {
      return this.device_status;
    }

    @Nonnull
    public Device_info device_info() {
      return this.device_info;
    }

    @Nullable
    public List<Trip> trips() {
      return this.trips;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], device_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], metadata);
          writer.writeObject($responseFields[3], location.marshaller());
          // The optional enum is written by name, or as null when absent.
          writer.writeString($responseFields[4], battery != null ? battery.name() : null);
          writer.writeObject($responseFields[5], device_status.marshaller());
          writer.writeObject($responseFields[6], device_info.marshaller());
          // Each item is cast to Trip and written as a nested object through its marshaller.
          writer.writeList($responseFields[7], trips, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Trip) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * Cached after the first call. It nests the strings of location, status, device info and each
     * trip, so it reflects the whole tree at that moment.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetMovementStatus{"
          + "__typename=" + __typename + ", "
          + "device_id=" + device_id + ", "
          + "metadata=" + metadata + ", "
          + "location=" + location + ", "
          + "battery=" + battery + ", "
          + "device_status=" + device_status + ", "
          + "device_info=" + device_info + ", "
          + "trips=" + trips
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMovementStatus) {
        GetMovementStatus that = (GetMovementStatus) o;
        // Null-aware comparison for metadata, battery and trips; plain equals for the required
        // fields.
        return (this.__typename.equals(that.__typename))
         && (this.device_id.equals(that.device_id))
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && (this.location.equals(that.location))
         && ((this.battery == null) ? (that.battery == null) : this.battery.equals(that.battery))
         && (this.device_status.equals(that.device_status))
         && (this.device_info.equals(that.device_info))
         && ((this.trips == null) ? (that.trips == null) : this.trips.equals(that.trips));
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
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= (battery == null) ? 0 : battery.hashCode();
        h *= 1000003;
        h ^= device_status.hashCode();
        h *= 1000003;
        h ^= device_info.hashCode();
        h *= 1000003;
        h ^= (trips == null) ? 0 : trips.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Four child mappers, created once and reused; the Trip mapper is applied to each element of
     * the trips list.
     */
    public static final class Mapper implements ResponseFieldMapper<GetMovementStatus> {
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Device_status.Mapper device_statusFieldMapper = new Device_status.Mapper();

      final Device_info.Mapper device_infoFieldMapper = new Device_info.Mapper();

      final Trip.Mapper tripFieldMapper = new Trip.Mapper();

      @Override
      public GetMovementStatus map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String device_id = reader.readString($responseFields[1]);
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Location location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final BatteryState battery;
        final String batteryStr = reader.readString($responseFields[4]);
        // A null string leaves battery null, which is allowed here. An unknown name makes valueOf
        // throw IllegalArgumentException.
        battery = batteryStr != null ? BatteryState.valueOf(batteryStr) : null;
        final Device_status device_status = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Device_status>() {
          @Override
          public Device_status read(ResponseReader reader) {
            return device_statusFieldMapper.map(reader);
          }
        });
        final Device_info device_info = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Device_info>() {
          @Override
          public Device_info read(ResponseReader reader) {
            return device_infoFieldMapper.map(reader);
          }
        });
        // Each trip item is opened as an object and parsed by the shared Trip mapper, keeping
        // response order.
        final List<Trip> trips = reader.readList($responseFields[7], new ResponseReader.ListReader<Trip>() {
          @Override
          public Trip read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Trip>() {
              @Override
              public Trip read(ResponseReader reader) {
                return tripFieldMapper.map(reader);
              }
            });
          }
        });
        // The arguments are in constructor order; the constructor's checks then reject a null
        // required value.
        return new GetMovementStatus(__typename, device_id, metadata, location, battery, device_status, device_info, trips);
      }
    }
  }

  /**
   * The top-level result of the operation: a single, optional getMovementStatus object.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the one root field and its two arguments. Each argument is a map with kind
     * Variable and a variableName, which Apollo resolves against the names in Variables.valueMap,
     * so those names must match device_id and publishable_key. The true flag lets the root object
     * be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getMovementStatus", "getMovementStatus", new UnmodifiableMapBuilder<String, Object>(2)
        .put("publishable_key", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "publishable_key")
        .build())
        .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no object for getMovementStatus.
     */
    @Nullable
    final GetMovementStatus getMovementStatus;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * There is no check here, because a null result is a valid state for this operation.
     */
    public Data(@Nullable GetMovementStatus getMovementStatus) {
      this.getMovementStatus = getMovementStatus;
    }

    @Nullable
    public GetMovementStatus getMovementStatus() {
      return this.getMovementStatus;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null to writeObject when the root object is absent.
          writer.writeObject($responseFields[0], getMovementStatus != null ? getMovementStatus.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getMovementStatus=" + getMovementStatus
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
        // Equal when both roots are null or both are equal.
        return ((this.getMovementStatus == null) ? (that.getMovementStatus == null) : this.getMovementStatus.equals(that.getMovementStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null root, the hash is 1 * 1000003 ^ 0, which is 1000003.
        h ^= (getMovementStatus == null) ? 0 : getMovementStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The entry point returned by responseFieldMapper. It owns the GetMovementStatus mapper and,
     * through it, the whole chain of child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetMovementStatus.Mapper getMovementStatusFieldMapper = new GetMovementStatus.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Opens the root object and delegates to the GetMovementStatus mapper, which recurses into
        // location, status, device info and trips.
        final GetMovementStatus getMovementStatus = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetMovementStatus>() {
          @Override
          public GetMovementStatus read(ResponseReader reader) {
            return getMovementStatusFieldMapper.map(reader);
          }
        });
        return new Data(getMovementStatus);
      }
    }
  }
}
