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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import type.CustomType;
import type.MarkerType;
import type.TripsFilterInput;

/**
 * Immutable response model for the "GetTrips" operation. Every nested class caches its toString
 * and hashCode, which is valid only because all of their fields are final.
 */
public final class GetTripsQuery implements Query<GetTripsQuery.Data, GetTripsQuery.Data, GetTripsQuery.Variables> {
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTrips";
    }
  };

  private final GetTripsQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * Transient and insertion-ordered. The "input" key is always present, even when its value is
     * null, so the map always has exactly one entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable private final TripsFilterInput input;

    /**
     * Package-private, so variables are created from inside this package only.
     */
    Variables(@Nullable TripsFilterInput input) {
      this.input = input;

      this.valueMap.put("input", input);

    }

    @Nullable
    public TripsFilterInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; attempts to modify it throw UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null input is still written under "input", as a null object, rather than skipped.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  public static class Location {
    /**
     * Marshaller and Mapper address these entries by position. Reordering, adding or removing an
     * entry means updating both index by index.
     */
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

    /**
     * Every argument is required; a null throws with the given message. The Mapper passes reader
     * results straight in, so a response missing any of these fields fails here.
     */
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
          // The cast holds only while entry 1 is built with forCustomType. The AWSDATETIME value
          // is kept as the raw String and is not parsed here.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], recorded_at);
          writer.writeObject($fields[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Cached on first call. A race only builds an equal string twice, because the fields never
      // change after construction.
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
        // Starts at 1, then for each field multiplies by 1000003 and XORs the field's hash, with
        // int overflow wrapping. For the first step, 1 * 1000003 = 1000003, which is then XORed
        // with __typename's hash. A null nullable field contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        // The flag is set after $hashCode. Because both are volatile, a thread that sees true also
        // sees the stored hash. If the two lines were swapped, a reader could return 0. A race
        // between threads only repeats the same work, because every input field is final.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper, reused for every Location this instance maps. The mapper itself has
     * no per-call state.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Geometry2.Mapper geometryMapper = new Geometry2.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The cast relies on entry 1 being a custom-type field; the value comes back as a String.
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
   * Wraps a single required Location; equality and hashing cover both __typename and location.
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

  public static class AsGeofenceMarkerData {
    /**
     * The response key is "geofence_visit_duration" while the schema field is "duration". That is
     * an alias, which is why the field and accessor names differ. Reads and writes use the
     * response key.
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
     * Stores the aliased "geofence_visit_duration" value; the accessor below returns this field.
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
     * Only duration and exit may be null. The other four must be present, or construction throws.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // The boxed Integer is passed as is, so a null duration is written as null.
          writer.writeInt($fields[1], duration);
          writer.writeObject($fields[2], arrival.marshaller());
          // A null exit is written as a null object rather than omitted, matching the nullable
          // entry in $fields.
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Uses 0 for a null duration so that two instances with a null duration hash alike,
        // consistent with equals.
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
     * Builds all four child mappers once and reuses them on each map call. exit goes through
     * readObject, which can return null for a missing exit.
     */
    public static final class Mapper implements ResponseFieldMapper<AsGeofenceMarkerData> {
      final Arrival.Mapper arrivalMapper = new Arrival.Mapper();

      final Exit.Mapper exitMapper = new Exit.Mapper();

      final Geofence1.Mapper geofenceMapper = new Geofence1.Mapper();

      final Route_to.Mapper route_toMapper = new Route_to.Mapper();

      @Override
      public AsGeofenceMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Integer duration = reader.readInt($fields[1]);
        final Arrival arrival = reader.readObject($fields[2], new ResponseReader.ObjectReader<Arrival>() {
          @Override
          public Arrival read(ResponseReader reader) {
            return arrivalMapper.map(reader);
          }
        });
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

  public static class Data1 {
    /**
     * Entries 1 to 3 are inline fragments that share the "__typename" key, each gated on one
     * concrete type name. Readers only fill the fragment whose list contains the response's
     * __typename, so at most one of the three is non-null.
     */
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"GeofenceMarkerData"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"TripMarkerData"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"DeviceStatusMarkerData"}))
    };

    /**
     * Always present. It decides which of the three fragment fields below may be filled.
     */
    @Nonnull final String __typename;

    /**
     * Null unless __typename is "GeofenceMarkerData".
     */
    @Nullable final AsGeofenceMarkerData asGeofenceMarkerData;

    @Nullable final AsTripMarkerData asTripMarkerData;

    @Nullable final AsDeviceStatusMarkerData asDeviceStatusMarkerData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Fragment fields are written into this same writer, not nested, so they merge with the
          // __typename written above into one flat object. A fragment that is null adds nothing.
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

    /**
     * Fragments are compared null-safely. Two Data1 instances are equal only if the same fragment
     * slots are filled and equal.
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
     * One mapper per fragment kind, reused on every call; each is used only when its fragment's
     * type condition matches.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final AsGeofenceMarkerData.Mapper asGeofenceMarkerDataMapper = new AsGeofenceMarkerData.Mapper();

      final AsTripMarkerData.Mapper asTripMarkerDataMapper = new AsTripMarkerData.Mapper();

      final AsDeviceStatusMarkerData.Mapper asDeviceStatusMarkerDataMapper = new AsDeviceStatusMarkerData.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The conditional reader returns null without calling the mapper when __typename is not in
        // this field's type list. Only the matching fragment is built.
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
   * Holds a marker type together with its polymorphic data. The type value is carried separately
   * from Data1's __typename, and nothing here checks that the two agree.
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
          // Written as the constant's name() so that the Mapper's valueOf can read it back;
          // renaming a constant breaks that round trip.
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
        // May be null if the key is absent; the next line carries that null through to the
        // constructor.
        final String typeStr = reader.readString($fields[1]);
        // valueOf accepts only an exact constant name, so any type string the client does not know
        // makes the whole Marker mapping throw. A null string passes through as null and is then
        // rejected by the constructor's checkNotNull.
        final MarkerType type = typeStr != null ? MarkerType.valueOf(typeStr) : null;
        final Data1 data = reader.readObject($fields[2], new ResponseReader.ObjectReader<Data1>() {
          @Override
          public Data1 read(ResponseReader reader) {
            return data1Mapper.map(reader);
          }
        });
        // Throws if type or data came back null, because both are required by the constructor.
        return new Marker(__typename, type, data);
      }
    }
  }

}
