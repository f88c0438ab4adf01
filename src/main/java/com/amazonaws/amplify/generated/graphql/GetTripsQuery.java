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

public final class GetTripsQuery implements Query<GetTripsQuery.Data, GetTripsQuery.Data, GetTripsQuery.Variables> {
  /**
   * The alias in "geofence_visit_duration: duration" becomes the response key, so any mapper for
   * that fragment must read geofence_visit_duration, not duration. __typename is requested at
   * every level because each response class lists it as a required first field and its constructor
   * rejects null.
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
   * No fragment definitions are appended, so the document sent is exactly OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves every GetTripsQuery, since the name never varies.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetTrips";
    }
  };

  private final GetTripsQuery.Variables variables;

  /**
   * A null input is allowed; Variables still records an "input" entry holding null.
   */
  public GetTripsQuery(@Nullable TripsFilterInput input) {
    this.variables = new GetTripsQuery.Variables(input);
  }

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

  @Override
  public ResponseFieldMapper<GetTripsQuery.Data> responseFieldMapper() {
    return new GetTripsQuery.Data.Mapper();
  }

  @Override
  public GetTripsQuery.Data wrapData(GetTripsQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Without a call to input(), build() produces a query whose input variable is null.
   */
  public static final class Builder {
    private @Nullable TripsFilterInput input;

    Builder() {
    }

    public Builder input(@Nullable TripsFilterInput input) {
      this.input = input;
      return this;
    }

    public GetTripsQuery build() {
      return new GetTripsQuery(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable TripsFilterInput input;

    /**
     * The "input" key is put even when input is null, so valueMap() always holds exactly one
     * entry.
     */
    Variables(@Nullable TripsFilterInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public @Nullable TripsFilterInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the variable set cannot be changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null input is passed as a null marshaller rather than calling marshaller() on null.
          writer.writeObject("input", Variables.this.input != null ? Variables.this.input.marshaller() : null);
        }
      };
    }
  }

  /**
   * Same shape as Geometry7, but equals uses instanceof, so a Geometry8 never equals a Geometry7
   * with identical values. Both fields are required and checked in the constructor.
   */
  public static class Geometry8 {
    /**
     * Order matters: marshaller and Mapper address these fields by index, so [0] must stay
     * __typename and [1] coordinates.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nonnull List<Double> coordinates;

    public Geometry8(@Nonnull String typename, @Nonnull List<Double> coordinates) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The list is stored as given, not copied; changing it afterwards leaves the memoized
      // hashCode and toString stale.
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
            // Items are the Double values from coordinates, written one per list entry.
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
      if (o instanceof Geometry8) {
        Geometry8 that = (Geometry8) o;
        return this.typename.equals(that.typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fields are final, so computing once is enough. $hashCode is written before the volatile
      // flag, so a thread that sees the flag set also sees the hash. Two threads racing here both
      // compute the same value. Example: h = 1 * 1000003 = 1000003, then XOR the typename hash,
      // multiply by 1000003 again (int overflow wraps), then XOR the coordinates hash.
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
      // May be built twice under contention; both builds give the same string, so the race does no
      // harm.
      if ($toString == null) {
        $toString = "Geometry8{"
          + "__typename=" + typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Geometry8> {
      @Override
      public Geometry8 map(ResponseReader reader) {
        // Fields are read in responseFields order. A missing required value reaches the
        // constructor as null and fails its not-null check there.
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
   * Wraps a required geometry; both fields are checked in the constructor.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          // geometry is never null here because the constructor rejects null, so no null guard is
          // needed.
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

    public static final class Mapper implements ResponseFieldMapper<Location4> {
      /**
       * One child mapper is created per Location4.Mapper and reused for every map() call.
       */
      final Geometry8.Mapper geometryFieldMapper = new Geometry8.Mapper();

      @Override
      public Location4 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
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
   * recorded_at is required, but location is optional (the third field is marked nullable), so an
   * End can exist without a position.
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

    public End(@Nonnull String typename, @Nonnull String recordedAt, @Nullable Location4 location) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.recordedAt = Utils.checkNotNull(recordedAt, "recorded_at == null");
      // location is stored without a check because the response may leave it null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeString(responseFields[1], recordedAt);
          // A null location is written as a null object rather than calling marshaller() on null.
          writer.writeObject(responseFields[2], location != null ? location.marshaller() : null);
        }
      };
    }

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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= recordedAt.hashCode();
        h *= 1000003;
        // A null location contributes 0, so it stays consistent with equals treating two nulls as
        // equal.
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

    public static final class Mapper implements ResponseFieldMapper<End> {
      final Location4.Mapper location4FieldMapper = new Location4.Mapper();

      @Override
      public End map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final String recordedAt = reader.readString(responseFields[1]);
        // readObject yields null when location is absent, and the End constructor accepts that.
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
   * Same shape as Geometry8, but kept as a separate type; instanceof in equals keeps the two from
   * comparing equal.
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
      // The list is stored as given; mutating it later makes the memoized hashCode and toString
      // stale.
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

    @Override
    public int hashCode() {
      // Memoized like the other types: $hashCode is written before the volatile flag is set, and a
      // racing thread only recomputes the same value.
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

    public static final class Mapper implements ResponseFieldMapper<Geometry7> {
      @Override
      public Geometry7 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        // Each list item is read as a Double; the whole list is required, so a missing list fails
        // the constructor's not-null check.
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


  public static class Location3 {
    /**
     * Order is positional: marshaller() and Mapper.map address entries by index. Any reorder or
     * insert must be matched in both places. The boolean argument is the optional flag. Entries
     * with false map to constructor arguments checked with checkNotNull.
     */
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
      // checkNotNull throws NullPointerException with this message when the response or a caller
      // supplies null for a required field.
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
      // Built on first call and cached. Concurrent first calls build equal strings, so whichever
      // write wins gives the same result.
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
      // Computed once and then cached. A separate flag is used instead of testing $hashCode for 0,
      // so a hash that happens to be 0 is cached too. Two threads racing here compute and store
      // the same value from the final fields.
      if (!$hashCodeMemoized) {
        // Multiply by 1000003, then XOR in the next field's hash, in field order; swapping the
        // order changes the result. With one field this gives 1000003 ^ __typename.hashCode().
        // Nullable fields contribute 0 when null, which matches equals treating two nulls as
        // equal.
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

    public static final class Mapper implements ResponseFieldMapper<Location3> {
      final Geometry7.Mapper geometryFieldMapper = new Geometry7.Mapper();

      @Override
      public Location3 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // geometry is required, so checkNotNull in the constructor fails if the reader returns
        // null for it.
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
          // An absent location is written as a null object rather than calling marshaller() on
          // null.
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
      final Location3.Mapper location3FieldMapper = new Location3.Mapper();

      @Override
      public Start map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String recorded_at = reader.readString(FIELDS[1]);
        // Runs only when the response carries a location object; otherwise location stays null.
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
   * Read from one flat set of FIELDS. start and end are required objects; distance, reason and
   * activity may be null.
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
     * Primitive, unlike distance, so "absent" cannot be represented. equals compares it with ==
     * and hashCode XORs the raw value in (duration 60 XORs in 60).
     */
    final int duration;

    @Nullable final String reason;

    @Nonnull final String value;

    @Nullable final ActivityType activity;

    @Nonnull final Start start;

    @Nonnull final End end;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], distance);
          writer.writeInt(FIELDS[2], duration);
          writer.writeString(FIELDS[3], reason);
          writer.writeString(FIELDS[4], value);
          // Writes the constant's name(), which is the same string the Mapper passes to valueOf,
          // so a marshalled object maps back to the same constant.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDeviceStatusMarkerData) {
        AsDeviceStatusMarkerData that = (AsDeviceStatusMarkerData) o;
        // __typename takes part in equality, so two objects with the same data but different
        // typenames are not equal. Each nullable field counts as equal only when both sides are
        // null or both are equal.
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

    public static final class Mapper implements ResponseFieldMapper<AsDeviceStatusMarkerData> {
      /**
       * Child mappers are created once per Mapper and reused for every start and end object it
       * maps.
       */
      final Start.Mapper startFieldMapper = new Start.Mapper();

      final End.Mapper endFieldMapper = new End.Mapper();

      @Override
      public AsDeviceStatusMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer distance = reader.readInt(FIELDS[1]);
        // duration is marked non-optional in FIELDS, so the Integer from readInt is unboxed
        // straight to int. A null here would throw NullPointerException during unboxing.
        final int duration = reader.readInt(FIELDS[2]);
        final String reason = reader.readString(FIELDS[3]);
        final String value = reader.readString(FIELDS[4]);
        final String activityStr = reader.readString(FIELDS[5]);
        // valueOf needs the server string to match an ActivityType constant name exactly. An
        // unknown or differently cased value throws IllegalArgumentException and aborts the whole
        // map call. A null activity stays null.
        final ActivityType activity = activityStr != null ? ActivityType.valueOf(activityStr) : null;
        final Start start = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Start>() {
          @Override
          public Start read(ResponseReader reader) {
            return startFieldMapper.map(reader);
          }
        });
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each list item is cast to Double before writing. An element of another type throws
              // ClassCastException.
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
        // Elements are read one by one with readDouble and kept in the order the response gives
        // them. The constructor rejects a null list.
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
        // The AWSDATETIME value is cast to String. This works only while the reader returns a
        // String for that custom type; anything else throws ClassCastException. Start.recorded_at
        // is read as a plain string instead.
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
}
