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

/**
 * Query taking device_id and publishable_key as variables. The nested classes model the response
 * tree, each with a field table, a marshaller for writing back, and a Mapper for reading.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  /**
   * Name reported to Apollo for this operation.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetMovementStatus";
    }
  };

  private final GetMovementStatusQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String deviceId;

    @Nonnull
    private final String publishableKey;

    /**
     * Keys are the GraphQL variable names, not the Java field names, and must match those written
     * in marshaller(). LinkedHashMap keeps device_id ahead of publishable_key. Being transient,
     * the map is skipped if this object is serialized.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Records both values under their GraphQL names. Nulls are not checked here.
     */
    Variables(@Nonnull String deviceId, @Nonnull String publishableKey) {
      this.deviceId = deviceId;
      this.publishableKey = publishableKey;
      this.values.put("device_id", deviceId);
      this.values.put("publishable_key", publishableKey);
    }

    @Nonnull
    public String device_id() {
      return deviceId;
    }

    @Nonnull
    public String publishable_key() {
      return publishableKey;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the live map; callers cannot add or change variables through it.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must stay in step with the keys put into values by the constructor.
          writer.writeString("device_id", deviceId);

          writer.writeString("publishable_key", publishableKey);
        }
      };
    }
  }

  public static class Location1 {
    /**
     * Entries are read by index in marshaller() and Mapper.map(), so reordering means updating
     * both. The false argument marks each field as non-optional.
     */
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

    public Location1(@Nonnull String typename, @Nonnull String recordedAt, @Nonnull Geometry3 geometry) {
      // Every field of this type is required, so a response missing one fails here instead of
      // producing a partly filled object.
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
          // The cast is needed because writeCustom takes a CustomTypeField. recorded_at travels as
          // an AWSDATETIME custom type but is held here as a String.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], recordedAt);
          writer.writeObject(FIELDS[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The string is computed lazily and cached. Two threads may both build it, but the fields
      // are final, so both get the same text.
      if ($toString == null) {
        $toString = "Location1{"
          + "__typename=" + typename + ", "
          + "recorded_at=" + recordedAt + ", "
          + "geometry=" + geometry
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
      // $hashCode is written before the volatile flag is set, so a thread that sees the flag also
      // sees the stored hash. A racing thread may recompute it, with the same result.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is mixed in by a multiply followed by an xor. The first step gives 1 *
        // 1000003 = 1000003. Later multiplications overflow int and wrap silently, which the
        // scheme tolerates.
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

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Location1> {
      /**
       * One nested mapper per outer mapper, reused for every geometry read.
       */
      final Geometry3.Mapper geometry3FieldMapper = new Geometry3.Mapper();

      @Override
      public Location1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The same cast applies on read. The custom-type result is cast to String, so any other
        // result type fails with ClassCastException.
        final String recordedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // A null geometry from the response reaches the constructor and is rejected there.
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

  public static class AsGeofenceMarkerData {
    /**
     * Entries are addressed by index in marshaller() and Mapper.map(), so reordering means
     * updating both. For the duration entry, geofence_visit_duration is the JSON key and duration
     * is the schema field queried. Duration and exit are the only optional entries; the rest must
     * be present.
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

    @Nullable
    final Integer geofenceVisitDuration;

    @Nonnull
    final Arrival arrival;

    @Nullable
    final Exit exit;

    @Nonnull
    final Geofence1 geofence;

    @Nonnull
    final Route_to routeTo;

    public AsGeofenceMarkerData(@Nonnull String typename, @Nullable Integer geofenceVisitDuration,
        @Nonnull Arrival arrival, @Nullable Exit exit, @Nonnull Geofence1 geofence,
        @Nonnull Route_to routeTo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Optional fields are stored as given, with no null check.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // geofenceVisitDuration may be null; the writer then emits null for this optional field.
          writer.writeInt(FIELDS[1], geofenceVisitDuration);
          writer.writeObject(FIELDS[2], arrival.marshaller());
          // exit is optional, so a null marshaller is passed when it is absent.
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
        // Optional fields use a null-safe comparison. Two absent values are equal, but an absent
        // value never equals a present one.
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
        // An absent duration contributes 0, which matches equals() treating two nulls as equal.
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

    public static final class Mapper implements ResponseFieldMapper<AsGeofenceMarkerData> {
      final Arrival.Mapper arrivalFieldMapper = new Arrival.Mapper();

      final Exit.Mapper exitFieldMapper = new Exit.Mapper();

      final Geofence1.Mapper geofence1FieldMapper = new Geofence1.Mapper();

      final Route_to.Mapper route_toFieldMapper = new Route_to.Mapper();

      @Override
      public AsGeofenceMarkerData map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer geofenceVisitDuration = reader.readInt(FIELDS[1]);
        final Arrival arrival = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Arrival>() {
          @Override
          public Arrival read(ResponseReader reader) {
            return arrivalFieldMapper.map(reader);
          }
        });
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

  public static class Data1 {
    /**
     * Each inline fragment keys on __typename with a single type condition. For any one response,
     * at most one of the three conditional reads in the mapper yields a value: the one whose type
     * name matches.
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

    public Data1(@Nonnull String typename, @Nullable AsGeofenceMarkerData asGeofenceMarkerData,
        @Nullable AsTripMarkerData asTripMarkerData,
        @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The fragment fields are nullable and are stored as given.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Only the fragment matching the concrete type is present
          final AsGeofenceMarkerData $asGeofenceMarkerData = asGeofenceMarkerData;
          if ($asGeofenceMarkerData != null) {
            // The fragment writes its fields into this same writer, not into a nested object,
            // because inline-fragment fields sit at the same level as __typename.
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

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final AsGeofenceMarkerData.Mapper asGeofenceMarkerDataFieldMapper = new AsGeofenceMarkerData.Mapper();

      final AsTripMarkerData.Mapper asTripMarkerDataFieldMapper = new AsTripMarkerData.Mapper();

      final AsDeviceStatusMarkerData.Mapper asDeviceStatusMarkerDataFieldMapper = new AsDeviceStatusMarkerData.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional calls the reader only when __typename matches this fragment's type
        // condition; otherwise the result is null. The fragment's fields are read at the same
        // level as the enclosing object's __typename.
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
        return new Data1(typename, asGeofenceMarkerData, asTripMarkerData, asDeviceStatusMarkerData);
      }
    }
  }

  public static class Marker {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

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
          // Writes the enum constant name, the same form valueOf parses in the mapper, so a
          // written Marker reads back to an equal type.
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
        // The server string must equal a MarkerType constant name exactly, or valueOf throws
        // IllegalArgumentException. A null string yields a null type, which the Marker constructor
        // then rejects.
        type = type$0 == null ? null : MarkerType.valueOf(type$0);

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
}
