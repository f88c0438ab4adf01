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
import type.BatteryState;
import type.CustomType;

/**
 * The data type appears twice because the response needs no wrapping. The parsed Data is what
 * callers receive.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      // This name identifies the operation and should match the operation name the query declares.
      return "GetMovementStatus";
    }
  };

private final GetMovementStatusQuery.Variables variables;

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
              // Every list element must be a Double, or this cast throws ClassCastException while
              // the list is written.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and cached. A race can build it twice, but both builds give the
      // same text.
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
      // Both fields are non-null by construction, so they are compared without null guards. The
      // nullable fields in the other classes are compared null-safely instead.
      if (o instanceof Geometry) {
        Geometry that = (Geometry) o;
        return (this.__typename.equals(that.__typename))
         && (this.coordinates.equals(that.coordinates));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads may both compute the hash on first use. They get the same value because every
      // field is final, so the duplicate work is harmless.
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in one field's hash, with int overflow
        // wrapping. For example, the first step turns 1 into 1000003 before __typename is mixed
        // in. Every field compared in equals() must also be mixed in here.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        // The hash is stored before the flag is set. Because both fields are volatile, a thread
        // that sees $hashCodeMemoized true also sees the finished hash. Swapping these two lines
        // would let another thread return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each coordinate is read as a Double, and the list order from the response is kept.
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

  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("bearing", "bearing", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("speed", "speed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nullable final Double accuracy;

    @Nullable final Double bearing;

    @Nullable final Double speed;

    @Nonnull final Geometry geometry;

    @Nonnull final String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * accuracy, bearing and speed are optional in the response and may be null. The other fields
     * are checked, and a null one throws NullPointerException here.
     */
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
          writer.writeDouble($responseFields[1], accuracy);
          writer.writeDouble($responseFields[2], bearing);
          writer.writeDouble($responseFields[3], speed);
          // geometry is never null here, so its marshaller can be called directly.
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
      /**
       * A single nested mapper is created per Mapper and reused for every Location this Mapper
       * reads.
       */
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double accuracy = reader.readDouble($responseFields[1]);
        final Double bearing = reader.readDouble($responseFields[2]);
        final Double speed = reader.readDouble($responseFields[3]);
        final Geometry geometry = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // recorded_at is declared as the AWSDATETIME custom type, yet it is kept as the raw value.
        // The cast assumes the reader returns a String for that type.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new Location(__typename, accuracy, bearing, speed, geometry, recorded_at);
      }
    }
  }

  public static class GetMovementStatus {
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

    @Nullable final BatteryState battery;

    @Nonnull final Device_status device_status;

    @Nonnull final Device_info device_info;

    @Nullable final List<Trip> trips;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * metadata, battery and trips may be null. Every other argument is checked, and a null one
     * throws NullPointerException with the field's name.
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
          // The enum is written by name(), which is the same string valueOf accepts in Mapper.map,
          // so a written value reads back as the same constant.
          writer.writeString($responseFields[4], battery != null ? battery.name() : null);
          writer.writeObject($responseFields[5], device_status.marshaller());
          writer.writeObject($responseFields[6], device_info.marshaller());
          // trips may be null, and writeList receives it as is. Each element must be a Trip for
          // the cast below to work.
          writer.writeList($responseFields[7], trips, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Trip) value).marshaller());
            }
          });
        }
      };
    }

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

    public static final class Mapper implements ResponseFieldMapper<GetMovementStatus> {
      /**
       * The nested mappers are created once and shared by all map() calls on this Mapper,
       * including one call per element of trips.
       */
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Device_status.Mapper device_statusFieldMapper = new Device_status.Mapper();

      final Device_info.Mapper device_infoFieldMapper = new Device_info.Mapper();

      final Trip.Mapper tripFieldMapper = new Trip.Mapper();

      @Override
      public GetMovementStatus map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String device_id = reader.readString($responseFields[1]);
        // metadata is the AWSJSON custom type. It is kept as its String form and is null when the
        // response omits it.
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Location location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final BatteryState battery;
        final String batteryStr = reader.readString($responseFields[4]);
        // valueOf needs an exact constant name and throws IllegalArgumentException on any string
        // BatteryState does not declare. An absent or null battery stays null.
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
        // trips is optional, so the list itself may be null. Each element is mapped through
        // tripFieldMapper.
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
        return new GetMovementStatus(__typename, device_id, metadata, location, battery, device_status, device_info, trips);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The map is this field's argument list. Each entry of kind "Variable" names a key in
     * Variables.valueMap(), and that key's value is sent at request time. The field is optional,
     * so a null result yields a Data whose getMovementStatus is null.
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

    @Nullable
    final GetMovementStatus getMovementStatus;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          // A null result is written as a null object, not as an empty one.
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
        return ((this.getMovementStatus == null) ? (that.getMovementStatus == null) : this.getMovementStatus.equals(that.getMovementStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getMovementStatus == null) ? 0 : getMovementStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetMovementStatus.Mapper getMovementStatusFieldMapper = new GetMovementStatus.Mapper();

      @Override
      public Data map(ResponseReader reader) {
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

  public static final class Variables extends Operation.Variables {
    /**
     * The map is transient, so Java serialization skips it. LinkedHashMap keeps device_id ahead of
     * publishable_key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String device_id;

    @Nonnull
    private final String publishable_key;

    /**
     * This constructor does not check for null, so Builder.build() is where the two values get
     * their null checks.
     */
    Variables(@Nonnull String device_id, @Nonnull String publishable_key) {
      this.device_id = device_id;
      this.publishable_key = publishable_key;
      // These keys must equal the variableName entries in Data.$responseFields, or the field
      // arguments will not resolve.
      this.valueMap.put("device_id", device_id);
      this.valueMap.put("publishable_key", publishable_key);
    }

    @Nonnull
    public String publishable_key() {
      return publishable_key;
    }

    @Nonnull
    public String device_id() {
      return device_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or change variables after the query is
      // built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must match the variables the query declares. Renaming one here without
          // renaming it there would send a variable the server does not expect.
          writer.writeString("device_id", device_id);
          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  public static final class Builder {
    @Nonnull
    private String device_id;

    @Nonnull
    private String publishable_key;

    Builder() {
    }

    public Builder publishable_key(@Nonnull String publishable_key) {
      this.publishable_key = publishable_key;
      return this;
    }

    public Builder device_id(@Nonnull String device_id) {
      this.device_id = device_id;
      return this;
    }

    /**
     * Both checks run before construction, so a query is never built with a missing variable. A
     * NullPointerException carries the message of the first missing one.
     */
    public GetMovementStatusQuery build() {
      Utils.checkNotNull(device_id, "device_id == null");
      Utils.checkNotNull(publishable_key, "publishable_key == null");
      return new GetMovementStatusQuery(device_id, publishable_key);
    }
  }
}
