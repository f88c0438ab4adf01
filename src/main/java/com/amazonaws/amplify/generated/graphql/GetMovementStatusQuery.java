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

public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  static private final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "GetMovementStatus";
    }
  };

  /**
   * This is the text sent to the server. Every response name here must match a FIELDS entry in the
   * mapping classes. The mappers read __typename as non-null at every level, so dropping it from a
   * selection makes mapping fail. The field aliased as geofence_visit_duration comes back under
   * the alias, not under duration.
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

  public final static String QUERY_DOCUMENT = OPERATION_DEFINITION;

  @Override
  public String operationId() {
    // This is a fixed identifier for this exact document and does not follow edits to
    // OPERATION_DEFINITION, so the two must be changed together.
    return "7f7047625fea5ff55af6850b639a956888fb8b94e3371d2b40e8d6b079d69315";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  private final GetMovementStatusQuery.Variables variables;

  /**
   * Both variables are declared String! in the document, so null is rejected here before any
   * request is built.
   */
  public GetMovementStatusQuery(@Nonnull String device_id, @Nonnull String publishable_key) {
    Utils.checkNotNull(device_id, "device_id == null");
    Utils.checkNotNull(publishable_key, "publishable_key == null");
    variables = new GetMovementStatusQuery.Variables(device_id, publishable_key);
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public GetMovementStatusQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields start as null despite their annotations. build() is where a missing value is
   * caught.
   */
  public static final class Builder {
    private @Nonnull String device_id;
    private @Nonnull String publishable_key;

    Builder() {
    }

    public Builder device_id(@Nonnull String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder publishable_key(@Nonnull String publishable_key) {
      this.publishable_key = publishable_key;
      return this;
    }

    /**
     * Fails if either setter was never called or was given null.
     */
    public GetMovementStatusQuery build() {
      Utils.checkNotNull(device_id, "device_id == null");
      Utils.checkNotNull(publishable_key, "publishable_key == null");
      return new GetMovementStatusQuery(device_id, publishable_key);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String device_id;

    private final @Nonnull String publishable_key;

    /**
     * Insertion order keeps device_id before publishable_key. Being transient keeps the map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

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

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must match the $device_id and $publishable_key variables declared in the
          // document.
          writer.writeString("device_id", device_id);

          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  /**
   * Holds a coordinates list plus __typename. Location5 uses it for its geometry.
   */
  public static class Geometry9 {
    /**
     * FIELDS is positional: the marshaller and the Mapper address entries by index, so reordering
     * them means updating both. The fourth argument, false, marks each field as non-null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<Double> coordinates;

    /**
     * The cached string and hash assume the fields never change after construction. The
     * coordinates list passed in must not be modified afterwards, or both caches go stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is cast to Double, so a list holding any other type fails here.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at once. They produce equal text, so whichever write
      // lands last gives the same result.
      if ($toString == null) {
        $toString = "Geometry9{"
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
      if (o instanceof Geometry9) {
        Geometry9 that = (Geometry9) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with int overflow wrapping. Example: if the __typename hash is 5 and the coordinates
        // hash is 7, 1000003 ^ 5 is 1000006, and times 1000003 that wraps past the int range
        // before being XORed with 7.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        // The hash is stored before the flag is set, and both are volatile, so a thread that sees
        // the flag set also sees the finished hash. Swapping these two lines would let another
        // thread return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry9> {
      @Override
      public Geometry9 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // If the reader yields null for coordinates, the constructor's null check rejects it.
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
   * Holds only a geometry. End uses it as its optional location.
   */
  public static class Location5 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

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
       * The child mapper is created once per Mapper and reused for every geometry read.
       */
      final Geometry9.Mapper geometry9FieldMapper = new Geometry9.Mapper();

      @Override
      public Location5 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Geometry9 geometry = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Geometry9>() {
          @Override
          public Geometry9 read(ResponseReader reader) {
            return geometry9FieldMapper.map(reader);
          }
        });
        return new Location5(__typename, geometry);
      }
    }
  }

  /**
   * Maps the end selection of DeviceStatusMarkerData: a required recorded_at and an optional
   * location.
   */
  public static class End {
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
          // An absent location is written as an explicit null rather than skipped.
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
        // A null location contributes 0, consistent with equals treating two null locations as
        // equal.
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
        // Yields null when the response has no location, which End accepts.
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


    public static class AsDeviceStatusMarkerData {
        /**
         * Entries are addressed by index in marshaller() and Mapper.map(), so this order fixes
         * indices 0 to 7. Inserting or moving one entry shifts every later index in both places.
         * The boolean marks a field that may be null: distance, reason and activity are optional,
         * the rest are not.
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

        final @Nullable Integer distance;

        /**
         * Primitive, so a built instance always has a duration; see the Mapper for what a missing
         * value does.
         */
        final int duration;

        final @Nullable String reason;

        final @Nonnull String value;

        final @Nullable ActivityType activity;

        final @Nonnull Start start;

        final @Nonnull End end;

        /**
         * Caches for toString() and hashCode(). They are volatile so a value computed on one
         * thread is visible to others.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsDeviceStatusMarkerData(@Nonnull String __typename, @Nullable Integer distance,
                int duration, @Nullable String reason, @Nonnull String value,
                @Nullable ActivityType activity, @Nonnull Start start, @Nonnull End end) {
            // checkNotNull throws NullPointerException with the given message, so a response
            // missing a required field fails when the object is built.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.distance = distance;
            this.duration = duration;
            this.reason = reason;
            this.value = Utils.checkNotNull(value, "value == null");
            this.activity = activity;
            this.start = Utils.checkNotNull(start, "start == null");
            this.end = Utils.checkNotNull(end, "end == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], __typename);
                    writer.writeInt($fields[1], distance);
                    writer.writeInt($fields[2], duration);
                    writer.writeString($fields[3], reason);
                    writer.writeString($fields[4], value);
                    // The enum is written by its constant name, which the Mapper turns back into
                    // an ActivityType with valueOf.
                    writer.writeString($fields[5], activity != null ? activity.name() : null);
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
            // Caching is valid because every field is final. The cached text keeps start and end
            // as they rendered on the first call.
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
                // __typename, value, start and end are compared directly because the constructor
                // rejects null for them. The nullable fields need the null-aware form.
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
                // Each step multiplies by 1000003 and XORs in the next field, and int overflow
                // wraps silently. From h = 1 the first multiply gives 1000003, and later products
                // leave the int range. Field order matters, so swapping two steps changes every
                // hash.
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // Null contributes 0, and Integer 0 also hashes to 0, so a null distance and a
                // distance of 0 collide here. Equals still tells them apart.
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
                // The flag is a separate volatile written after $hashCode, so a thread that sees
                // it true also sees the stored hash. The separate flag is needed because 0 is a
                // valid hash. Two threads may both compute on a first call, which does no harm
                // since every field is final.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsDeviceStatusMarkerData> {
            /**
             * Nested mappers are created once per Mapper and reused for every response it maps.
             */
            final Start.Mapper start_mapper = new Start.Mapper();

            final End.Mapper end_mapper = new End.Mapper();

            @Override
            public AsDeviceStatusMarkerData map(ResponseReader reader) {
                // Reads follow the $fields indices one by one, matching the marshaller's write
                // order.
                final String __typename = reader.readString($fields[0]);
                final Integer distance = reader.readInt($fields[1]);
                // readInt yields an Integer, and unboxing it into an int throws
                // NullPointerException if the response has no duration. This field must stay
                // non-optional in $fields for that reason.
                final int duration = reader.readInt($fields[2]);
                final String reason = reader.readString($fields[3]);
                final String value = reader.readString($fields[4]);
                final String activityStr = reader.readString($fields[5]);
                // valueOf needs the exact constant name, and any other string throws
                // IllegalArgumentException out of map(). A null string stays a null activity. This
                // is the inverse of the marshaller, which writes activity.name().
                final ActivityType activity = activityStr != null ? ActivityType.valueOf(activityStr) : null;
                final Start start = reader.readObject($fields[6], new ResponseReader.ObjectReader<Start>() {
                    @Override
                    public Start read(ResponseReader reader) {
                        return start_mapper.map(reader);
                    }
                });
                final End end = reader.readObject($fields[7], new ResponseReader.ObjectReader<End>() {
                    @Override
                    public End read(ResponseReader reader) {
                        return end_mapper.map(reader);
                    }
                });
                // The object is built only after every field has been read, so a failed null check
                // throws before any instance exists.
                return new AsDeviceStatusMarkerData(__typename, distance, duration, reason, value, activity, start, end);
            }
        }
    }

    /**
     * Same shape as Geometry7 but a distinct type, so a Geometry8 never equals a Geometry7 with
     * the same coordinates.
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
                            // Each item is cast to Double, so a list holding any other type throws
                            // ClassCastException here.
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
                // List.equals compares element by element, so the same coordinates in a different
                // order are unequal.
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
     * Unlike Start, recorded_at here is declared as the AWSDATETIME custom type rather than a
     * plain string. It therefore goes through readCustomType and writeCustom.
     */
    public static class Start_location1 {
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
                    // The cast holds only because $fields[1] is built with forCustomType. Turning
                    // that entry into forString would make this line and the Mapper throw
                    // ClassCastException.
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
                // The custom-type read is cast to String, so a non-String result throws
                // ClassCastException here.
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
     * The type of AsDeviceStatusMarkerData.start. Its recorded_at is a plain string field, not the
     * AWSDATETIME custom type used by Start_location1.
     */
    public static class Start {
        static final ResponseField[] $fields = {
            ResponseField.forString("__typename","__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("recorded_at","recorded_at", null,false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("location","location", null,true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull String recorded_at;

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
                    // location is optional, so null is passed on instead of calling marshaller()
                    // on it.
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
                final String recorded_at = reader.readString($fields[1]);
                // location is declared optional in $fields[2], and a null result is kept as null
                // by the constructor.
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
}
