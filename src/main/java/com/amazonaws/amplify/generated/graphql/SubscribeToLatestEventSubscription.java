/*
 * Describes one GraphQL subscription for a device's latest event and turns each pushed response
 * into a tree of immutable value objects. A caller builds the operation with an optional device
 * id. Variables exposes that id both as a map and as a marshaller that writes it as the device_id
 * argument. responseFieldMapper supplies a Data.Mapper that reads subscribeToLatestEvent and hands
 * each nested object to the mapper of the matching nested class, in the order of that class's
 * responseFields array. Every value class can write itself back through marshaller() in the same
 * field order. Each class also caches its toString text and hash code after the first call, since
 * all of its fields are final.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.ActivityType;
import type.BatteryState;
import type.CustomType;
import type.InactiveReason;
import type.TripChangeReason;

public final class SubscribeToLatestEventSubscription implements Subscription<SubscribeToLatestEventSubscription.Data, SubscribeToLatestEventSubscription.Data, SubscribeToLatestEventSubscription.Variables> {
  /**
   * The selection set sent to the server. Each field listed here has a matching entry in one of
   * the responseFields arrays below, so the two must be changed together. Every object also asks
   * for __typename, which every value class requires as a non-null field.
   */
  public static final String OPERATION_DEFINITION = "subscription SubscribeToLatestEvent($device_id: String) {\n"
      + "  subscribeToLatestEvent(device_id: $device_id) {\n"
      + "    __typename\n"
      + "    device_id\n"
      + "    location {\n"
      + "      __typename\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        coordinates\n"
      + "      }\n"
      + "      accuracy\n"
      + "      bearing\n"
      + "      speed\n"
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
      + "    trip_update {\n"
      + "      __typename\n"
      + "      trip_id\n"
      + "      change_reason\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * A second name for the same text; queryDocument() returns this one, so both always hold the
   * identical document.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One stateless name object shared by all instances, so name() hands back the same object on
   * every call instead of building a new one.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name written after the subscription keyword in OPERATION_DEFINITION.
      return "SubscribeToLatestEvent";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object for the
   * whole life of the operation.
   */
  private final SubscribeToLatestEventSubscription.Variables variables;

  /**
   * A null device id is accepted and passed through; Variables still records the key device_id,
   * with a null value.
   */
  public SubscribeToLatestEventSubscription(@Nullable String device_id) {
    variables = new SubscribeToLatestEventSubscription.Variables(device_id);
  }

  @Override
  public String operationId() {
    // A constant that does not depend on the device id, so every instance of this operation
    // reports the same value.
    return "92e3430dfc354687f9410204cfd81346b381bc99d9e1b46bc2ae0f088416edc7";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SubscribeToLatestEventSubscription.Data wrapData(SubscribeToLatestEventSubscription.Data data) {
    // The response data type and the wrapped type are both Data, so no conversion is needed and
    // the same instance comes back.
    return data;
  }

  @Override
  public SubscribeToLatestEventSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SubscribeToLatestEventSubscription.Data> responseFieldMapper() {
    // A new mapper is made on each call. Its field initializers create the nested mappers, so one
    // Data.Mapper carries the whole chain: SubscribeToLatestEvent, then Location with Geometry,
    // Device_status with Active, Inactive and Disconnected, and Trip_update.
    return new SubscribeToLatestEventSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * An alternative to the constructor. Calling builder().build() without setting device_id gives
   * the same operation as passing null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper that collects the one setting, device_id, which stays null if it is never set.
   */
  public static final class Builder {
    private @Nullable String device_id;

    /**
     * Package-private, so outside code obtains a Builder only through builder().
     */
    Builder() {
    }

    public Builder device_id(@Nullable String device_id) {
      // Returns this builder so setter calls can be chained; calling it again replaces the earlier
      // value.
      this.device_id = device_id;
      return this;
    }

    /**
     * Each call creates a new operation from the current device_id. Changing the builder
     * afterwards does not affect operations already built, because the String reference is copied
     * into Variables.
     */
    public SubscribeToLatestEventSubscription build() {
      return new SubscribeToLatestEventSubscription(device_id);
    }
  }

  /**
   * Holds the single operation variable in two forms: a typed field for device_id() and the values
   * map for valueMap(). Both are filled once in the constructor, so they always agree.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map, keeping entries in the order they are put. It is transient, so Java
     * serialization skips it.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    private final @Nullable String device_id;

    Variables(@Nullable String device_id) {
      this.device_id = device_id;
      // The key is stored even when device_id is null, because LinkedHashMap allows null values.
      // This way valueMap() always holds exactly one entry.
      this.values.put("device_id", device_id);
    }

    public @Nullable String device_id() {
      return device_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the live map. Callers cannot add or remove variables through it, and
      // putting into it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same value the map holds, including null, under the argument name bound as
          // $device_id in OPERATION_DEFINITION.
          writer.writeString("device_id", device_id);
        }
      };
    }
  }

  /**
   * The location of a device.
   */
  public static class Location {
    /**
     * Field descriptors in the order the mapper reads and the marshaller writes them. Code refers
     * to them by index, so reordering this array means updating every responseFields[n] in this
     * class. The fourth argument marks a field as optional. Only accuracy, bearing and speed are
     * optional, which matches the nullable constructor parameters.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.emptyList()),
      ResponseField.forDouble("accuracy", "accuracy", null, true, Collections.emptyList()),
      ResponseField.forDouble("bearing", "bearing", null, true, Collections.emptyList()),
      ResponseField.forDouble("speed", "speed", null, true, Collections.emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    /**
     * Cached result of toString(), null until the first call. The fields it is built from are
     * final, so the cached text never goes stale.
     */
    private volatile String $toString;

    /**
     * The computed hash, meaningful only once $hashCodeMemoized is true. A separate flag is kept
     * because zero is itself a possible hash value and cannot serve as the "not yet computed"
     * marker.
     */
    private volatile int $hash;

    /**
     * Set after $hash is stored in hashCode(). Both are volatile, so a thread that reads this flag
     * as true also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    final @Nonnull Geometry geometry;

    final @Nullable Double accuracy;

    final @Nullable Double bearing;

    final @Nullable Double speed;

    /**
     * The timestamp is kept as the String produced by the AWSDATETIME custom-type read; no date
     * parsing or range check happens here.
     */
    final @Nonnull String recorded_at;

    public Location(@Nonnull String __typename, @Nonnull Geometry geometry,
        @Nullable Double accuracy, @Nullable Double bearing, @Nullable Double speed,
        @Nonnull String recorded_at) {
      // Required fields are checked here, so a response missing __typename, geometry or
      // recorded_at fails when the Location is built, not later when a getter is called.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      // Optional measurements are stored as given; null means the server sent no value for that
      // field.
      this.accuracy = accuracy;
      this.bearing = bearing;
      this.speed = speed;
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry geometry() {
      return this.geometry;
    }

    public @Nullable Double accuracy() {
      return this.accuracy;
    }

    public @Nullable Double bearing() {
      return this.bearing;
    }

    public @Nullable Double speed() {
      return this.speed;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // A nested object is written by giving the writer the child's own marshaller, so
          // Geometry writes its own fields, including the coordinate list.
          writer.writeObject(responseFields[1], geometry.marshaller());
          // The boxed Double is passed as is, so it may be null for these three optional fields.
          writer.writeDouble(responseFields[2], accuracy);
          writer.writeDouble(responseFields[3], bearing);
          writer.writeDouble(responseFields[4], speed);
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType built at index 5.
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[5], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily. Two threads racing here both build identical text, so whichever write lands
      // last leaves the same result.
      if (this.$toString == null) {
        this.$toString = "Location{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry + ", "
          + "accuracy=" + accuracy + ", "
          + "bearing=" + bearing + ", "
          + "speed=" + speed + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        // Required fields are compared directly because the constructor rejects null. Optional
        // Doubles use Double.equals, which counts two NaN values as equal and treats 0.0 and -0.0
        // as different. hashCode follows the same rules because it uses Double.hashCode.
        return (this.__typename.equals(that.__typename))
         && (this.geometry.equals(that.geometry))
         && ((this.accuracy == null) ? (that.accuracy == null) : this.accuracy.equals(that.accuracy))
         && ((this.bearing == null) ? (that.bearing == null) : this.bearing.equals(that.bearing))
         && ((this.speed == null) ? (that.speed == null) : this.speed.equals(that.speed))
         && (this.recorded_at.equals(that.recorded_at));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies the running value by 1000003 and XORs in one field's hash, letting
        // int overflow wrap around. A null optional field contributes 0. The same fields that
        // equals compares are hashed, so equal Locations give equal hash codes.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.geometry.hashCode();
        h *= 1000003;
        h ^= (accuracy == null) ? 0 : accuracy.hashCode();
        h *= 1000003;
        h ^= (bearing == null) ? 0 : bearing.hashCode();
        h *= 1000003;
        h ^= (speed == null) ? 0 : speed.hashCode();
        h *= 1000003;
        h ^= this.recorded_at.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      /**
       * Created once per Location.Mapper and reused for every geometry object this mapper reads.
       */
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // The nested object is read through a callback that delegates to the shared Geometry
        // mapper. The result goes straight into the constructor, which rejects a null geometry.
        final Geometry geometry = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        final Double accuracy = reader.readDouble(responseFields[2]);
        final Double bearing = reader.readDouble(responseFields[3]);
        final Double speed = reader.readDouble(responseFields[4]);
        // readCustomType is generic, and its result is cast to String on assignment. A value of
        // any other type from the custom type's adapter fails here with a ClassCastException.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) responseFields[5]);
        // Arguments are passed in constructor order. Here that matches the read order and the
        // index order of responseFields.
        return new Location(__typename, geometry, accuracy, bearing, speed, recorded_at);
      }
    }
  }

  /**
   * Current status of the device.
   */
  public static class Device_status {
    /**
     * Only __typename and value are required. The three sub-objects are optional, and nothing in
     * this class checks how many of them are present.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.emptyList()),
      ResponseField.forObject("active", "active", null, true, Collections.emptyList()),
      ResponseField.forObject("inactive", "inactive", null, true, Collections.emptyList()),
      ResponseField.forObject("disconnected", "disconnected", null, true, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    /**
     * Kept as a plain String, unlike the enum-typed fields elsewhere in this file, so any text the
     * server sends is accepted without conversion.
     */
    final @Nonnull String value;

    final @Nullable Active active;

    final @Nullable Inactive inactive;

    final @Nullable Disconnected disconnected;

    public Device_status(@Nonnull String __typename, @Nonnull String value, @Nullable Active active,
        @Nullable Inactive inactive, @Nullable Disconnected disconnected) {
      // Only the two required fields are checked; the sub-objects may each be null.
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
          writer.writeString(responseFields[0], __typename);
          writer.writeString(responseFields[1], value);
          // An absent sub-object is written as null rather than calling marshaller() on it, which
          // would throw a NullPointerException.
          writer.writeObject(responseFields[2], active != null ? active.marshaller() : null);
          writer.writeObject(responseFields[3], inactive != null ? inactive.marshaller() : null);
          writer.writeObject(responseFields[4], disconnected != null ? disconnected.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Device_status{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "active=" + active + ", "
          + "inactive=" + inactive + ", "
          + "disconnected=" + disconnected
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Device_status) {
        Device_status that = (Device_status) o;
        // Nested objects are compared with their own equals methods, so two statuses match only
        // when every present sub-object matches field by field and the same ones are absent.
        return (this.__typename.equals(that.__typename))
         && (this.value.equals(that.value))
         && ((this.active == null) ? (that.active == null) : this.active.equals(that.active))
         && ((this.inactive == null) ? (that.inactive == null) : this.inactive.equals(that.inactive))
         && ((this.disconnected == null) ? (that.disconnected == null) : this.disconnected.equals(that.disconnected));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes in the hash codes of the nested objects, which memoize their own hashes. After the
      // first call on this status, each later call costs only one flag read.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.value.hashCode();
        h *= 1000003;
        h ^= (active == null) ? 0 : active.hashCode();
        h *= 1000003;
        h ^= (inactive == null) ? 0 : inactive.hashCode();
        h *= 1000003;
        h ^= (disconnected == null) ? 0 : disconnected.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Device_status> {
      /**
       * One mapper per sub-object type, created with this mapper and reused for every status it
       * reads.
       */
      final Active.Mapper activeFieldMapper = new Active.Mapper();

      final Inactive.Mapper inactiveFieldMapper = new Inactive.Mapper();

      final Disconnected.Mapper disconnectedFieldMapper = new Disconnected.Mapper();

      @Override
      public Device_status map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String value = reader.readString(responseFields[1]);
        // Each optional sub-object is read with its own mapper; a missing one stays null, which
        // the constructor allows.
        final Active active = reader.readObject(responseFields[2], new ResponseReader.ObjectReader<Active>() {
          @Override
          public Active read(ResponseReader reader) {
            return activeFieldMapper.map(reader);
          }
        });
        final Inactive inactive = reader.readObject(responseFields[3], new ResponseReader.ObjectReader<Inactive>() {
          @Override
          public Inactive read(ResponseReader reader) {
            return inactiveFieldMapper.map(reader);
          }
        });
        final Disconnected disconnected = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Disconnected>() {
          @Override
          public Disconnected read(ResponseReader reader) {
            return disconnectedFieldMapper.map(reader);
          }
        });
        // Sub-objects are built before their parent, so a failed required check in any of them
        // stops this status from being created.
        return new Device_status(__typename, value, active, inactive, disconnected);
      }
    }
  }

  /**
   * Latest event for a device sent from server to client.
   */
  public static class SubscribeToLatestEvent {
    /**
     * Every field except __typename and device_id is optional. battery is declared here as a
     * string field even though the class stores it as a BatteryState enum; the mapper and
     * marshaller convert between the two.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.emptyList()),
      ResponseField.forString("battery", "battery", null, true, Collections.emptyList()),
      ResponseField.forObject("device_status", "device_status", null, true, Collections.emptyList()),
      ResponseField.forObject("trip_update", "trip_update", null, true, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    final @Nonnull String device_id;

    final @Nullable Location location;

    /**
     * An enum value, converted from its string form in the mapper and back again with name() in
     * the marshaller.
     */
    final @Nullable BatteryState battery;

    final @Nullable Device_status device_status;

    final @Nullable Trip_update trip_update;

    public SubscribeToLatestEvent(@Nonnull String __typename, @Nonnull String device_id,
        @Nullable Location location, @Nullable BatteryState battery, @Nullable Device_status device_status,
        @Nullable Trip_update trip_update) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The event must carry a device id, even though the subscription variable that selects the
      // device may be null.
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.location = location;
      this.battery = battery;
      this.device_status = device_status;
      this.trip_update = trip_update;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    /**
     * The location of the device.
     */
    public @Nullable Location location() {
      return this.location;
    }

    /**
     * The battery state of the device.
     */
    public @Nullable BatteryState battery() {
      return this.battery;
    }

    /**
     * Current status of the device.
     */
    public @Nullable Device_status device_status() {
      return this.device_status;
    }

    public @Nullable Trip_update trip_update() {
      return this.trip_update;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeString(responseFields[1], device_id);
          writer.writeObject(responseFields[2], location != null ? location.marshaller() : null);
          // Writes the enum constant's name, the same string form the mapper feeds to valueOf. A
          // marshalled event therefore maps back to an equal one.
          writer.writeString(responseFields[3], battery != null ? battery.name() : null);
          writer.writeObject(responseFields[4], device_status != null ? device_status.marshaller() : null);
          writer.writeObject(responseFields[5], trip_update != null ? trip_update.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        // Nested objects and the enum appear through their own toString, so the first call also
        // triggers and caches the children's text.
        this.$toString = "SubscribeToLatestEvent{"
          + "__typename=" + __typename + ", "
          + "device_id=" + device_id + ", "
          + "location=" + location + ", "
          + "battery=" + battery + ", "
          + "device_status=" + device_status + ", "
          + "trip_update=" + trip_update
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscribeToLatestEvent) {
        SubscribeToLatestEvent that = (SubscribeToLatestEvent) o;
        // The enum field compares by identity through equals. The nested objects use their own
        // field-by-field equals methods.
        return (this.__typename.equals(that.__typename))
         && (this.device_id.equals(that.device_id))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.battery == null) ? (that.battery == null) : this.battery.equals(that.battery))
         && ((this.device_status == null) ? (that.device_status == null) : this.device_status.equals(that.device_status))
         && ((this.trip_update == null) ? (that.trip_update == null) : this.trip_update.equals(that.trip_update));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with every optional field null, only the first two steps contribute
      // anything. h becomes (1000003 XOR typename hash) times 1000003 XOR device_id hash, then
      // four more multiply-by-1000003 steps follow, each XOR-ing in 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.device_id.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (battery == null) ? 0 : battery.hashCode();
        h *= 1000003;
        h ^= (device_status == null) ? 0 : device_status.hashCode();
        h *= 1000003;
        h ^= (trip_update == null) ? 0 : trip_update.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeToLatestEvent> {
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Device_status.Mapper device_statusFieldMapper = new Device_status.Mapper();

      final Trip_update.Mapper trip_updateFieldMapper = new Trip_update.Mapper();

      @Override
      public SubscribeToLatestEvent map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String device_id = reader.readString(responseFields[1]);
        final Location location = reader.readObject(responseFields[2], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        // battery is read as a raw string and converted only when the event is built, after all
        // other fields have been read.
        final String battery = reader.readString(responseFields[3]);
        final Device_status device_status = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Device_status>() {
          @Override
          public Device_status read(ResponseReader reader) {
            return device_statusFieldMapper.map(reader);
          }
        });
        final Trip_update trip_update = reader.readObject(responseFields[5], new ResponseReader.ObjectReader<Trip_update>() {
          @Override
          public Trip_update read(ResponseReader reader) {
            return trip_updateFieldMapper.map(reader);
          }
        });
        // BatteryState.valueOf throws IllegalArgumentException for any string that is not an exact
        // constant name, so an unknown or differently cased value makes the whole event fail to
        // map. A null string stays null.
        return new SubscribeToLatestEvent(__typename, device_id, location, battery != null ? BatteryState.valueOf(battery) : null, device_status, trip_update);
      }
    }
  }

  /**
   * The coordinates of the location.
   */
  public static class Geometry {
    /**
     * coordinates is declared as a required list. Its items are read one by one as doubles.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    /**
     * The list returned by the reader is stored by reference. Its length and the meaning of each
     * position are not checked in this class.
     */
    final @Nonnull List<Double> coordinates;

    public Geometry(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      // Returns the stored list itself, not a copy.
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          // Each item is cast to Double before writing, so the list must hold only Double values;
          // any other element type throws a ClassCastException here.
          writer.writeList(responseFields[1], coordinates, new ResponseWriter.ListWriter() {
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
      if (this.$toString == null) {
        this.$toString = "Geometry{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry) {
        Geometry that = (Geometry) o;
        // Uses List.equals, which compares elements in order. The same numbers in a different
        // order make two geometries unequal.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // List.hashCode depends on element order, in agreement with List.equals.
        h ^= this.coordinates.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final List<Double> coordinates = reader.readList(responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            // Each list item is read as a Double. The constructor rejects only a null list, not
            // null items inside it.
            return listItemReader.readDouble();
          }
        });
        return new Geometry(__typename, coordinates);
      }
    }
  }

  /**
   * A trip change attached to an event. All three fields are required, and change_reason is stored
   * as a TripChangeReason enum parsed from its string form.
   */
  public static class Trip_update {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.emptyList()),
      ResponseField.forString("change_reason", "change_reason", null, false, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull TripChangeReason change_reason;

    public Trip_update(@Nonnull String __typename, @Nonnull String trip_id,
        @Nonnull TripChangeReason change_reason) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      // A null change_reason stops construction here, including when the mapper received no reason
      // string at all.
      this.change_reason = Utils.checkNotNull(change_reason, "change_reason == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String trip_id() {
      return this.trip_id;
    }

    public @Nonnull TripChangeReason change_reason() {
      return this.change_reason;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeString(responseFields[1], trip_id);
          // Written as the constant's name, so the mapper's valueOf reads it back to the same
          // constant.
          writer.writeString(responseFields[2], change_reason.name());
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Trip_update{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "change_reason=" + change_reason
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Trip_update) {
        Trip_update that = (Trip_update) o;
        // The enum field compares by constant. Both string fields must match exactly, with case
        // counted.
        return (this.__typename.equals(that.__typename))
         && (this.trip_id.equals(that.trip_id))
         && (this.change_reason.equals(that.change_reason));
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
        h ^= this.trip_id.hashCode();
        h *= 1000003;
        h ^= this.change_reason.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Trip_update> {
      @Override
      public Trip_update map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String trip_id = reader.readString(responseFields[1]);
        final String change_reason = reader.readString(responseFields[2]);
        // valueOf throws IllegalArgumentException for an unknown name. A null string is passed on
        // as null and then rejected by the constructor's checkNotNull, so the result is never a
        // Trip_update without a reason.
        return new Trip_update(__typename, trip_id, change_reason != null ? TripChangeReason.valueOf(change_reason) : null);
      }
    }
  }

  /**
   * Carries only a type name and a required AWSDATETIME timestamp, kept as a String.
   */
  public static class Disconnected {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    public Disconnected(@Nonnull String __typename, @Nonnull String recorded_at) {
      // Both fields are required, so a disconnected entry without a timestamp cannot be built.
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
          writer.writeString(responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and index 1 was
          // created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Disconnected{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Disconnected) {
        Disconnected that = (Disconnected) o;
        return (this.__typename.equals(that.__typename))
         && (this.recorded_at.equals(that.recorded_at));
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
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Disconnected> {
      @Override
      public Disconnected map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // The custom-type result is cast to String on assignment, the same as the other
        // recorded_at reads in this file.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        return new Disconnected(__typename, recorded_at);
      }
    }
  }

  /**
   * Holds a required reason, parsed into InactiveReason, and a required timestamp. Every field is
   * mandatory, unlike the sub-object slot in Device_status that holds it.
   */
  public static class Inactive {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("reason", "reason", null, false, Collections.emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    final @Nonnull InactiveReason reason;

    final @Nonnull String recorded_at;

    public Inactive(@Nonnull String __typename, @Nonnull InactiveReason reason,
        @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The reason check also catches a missing reason string, because the mapper passes null
      // through when no string was read.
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
          writer.writeString(responseFields[0], __typename);
          // Writes the enum name so the value round-trips through the mapper's valueOf.
          writer.writeString(responseFields[1], reason.name());
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[2], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Inactive{"
          + "__typename=" + __typename + ", "
          + "reason=" + reason + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Inactive) {
        Inactive that = (Inactive) o;
        return (this.__typename.equals(that.__typename))
         && (this.reason.equals(that.reason))
         && (this.recorded_at.equals(that.recorded_at));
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
        h ^= this.reason.hashCode();
        h *= 1000003;
        h ^= this.recorded_at.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Inactive> {
      @Override
      public Inactive map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String reason = reader.readString(responseFields[1]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) responseFields[2]);
        // Same conversion as the other enum fields: an unknown name throws from valueOf, and a
        // null name reaches the constructor as null and is rejected there.
        return new Inactive(__typename, reason != null ? InactiveReason.valueOf(reason) : null, recorded_at);
      }
    }
  }

  /**
   * Holds a required ActivityType and a required timestamp. Its layout mirrors Inactive, with
   * activity in place of reason.
   */
  public static class Active {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("activity", "activity", null, false, Collections.emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nonnull String __typename;

    final @Nonnull ActivityType activity;

    final @Nonnull String recorded_at;

    public Active(@Nonnull String __typename, @Nonnull ActivityType activity,
        @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Catches a missing activity string as well, since the mapper forwards null in that case.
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
          writer.writeString(responseFields[0], __typename);
          // Written as the constant's name, matching what ActivityType.valueOf accepts when the
          // object is read back.
          writer.writeString(responseFields[1], activity.name());
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[2], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Active{"
          + "__typename=" + __typename + ", "
          + "activity=" + activity + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Active) {
        Active that = (Active) o;
        // All three fields are required, so no null branches are needed in the comparison.
        return (this.__typename.equals(that.__typename))
         && (this.activity.equals(that.activity))
         && (this.recorded_at.equals(that.recorded_at));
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
        h ^= this.activity.hashCode();
        h *= 1000003;
        h ^= this.recorded_at.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Active> {
      @Override
      public Active map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String activity = reader.readString(responseFields[1]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) responseFields[2]);
        // ActivityType.valueOf matches names exactly and throws IllegalArgumentException for any
        // other string. That failure stops the enclosing Device_status and event from being built.
        return new Active(__typename, activity != null ? ActivityType.valueOf(activity) : null, recorded_at);
      }
    }
  }

  /**
   * Root of each response. Its only field, subscribeToLatestEvent, is optional, so a message with
   * no event maps to a Data holding null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader and writer that this field's device_id argument comes from
     * the operation variable named device_id. This matches the $device_id binding in
     * OPERATION_DEFINITION. The map is built unmodifiable.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("subscribeToLatestEvent", "subscribeToLatestEvent", new UnmodifiableMapBuilder<String, Object>(1)
        .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device_id")
        .build())
      .build(), true, Collections.emptyList())
    };

    private volatile String $toString;

    private volatile int $hash;

    private volatile boolean $hashCodeMemoized;

    final @Nullable SubscribeToLatestEvent subscribeToLatestEvent;

    public Data(@Nullable SubscribeToLatestEvent subscribeToLatestEvent) {
      // No null check, because an absent event is a valid state for the root object.
      this.subscribeToLatestEvent = subscribeToLatestEvent;
    }

    /**
     * Latest event for a device sent from server to client.
     */
    public @Nullable SubscribeToLatestEvent subscribeToLatestEvent() {
      return this.subscribeToLatestEvent;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the root field when there is no event, instead of calling marshaller()
          // on a null reference.
          writer.writeObject(responseFields[0], subscribeToLatestEvent != null ? subscribeToLatestEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "subscribeToLatestEvent=" + subscribeToLatestEvent
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both hold no event or both hold equal events.
        return (this.subscribeToLatestEvent == null) ? (that.subscribeToLatestEvent == null) : this.subscribeToLatestEvent.equals(that.subscribeToLatestEvent);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with no event, h = 1 × 1000003 XOR 0 = 1000003. With an event, the
        // result is 1000003 XOR that event's own hash code.
        int h = 1;
        h *= 1000003;
        h ^= (subscribeToLatestEvent == null) ? 0 : subscribeToLatestEvent.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Holding this mapper builds the full nested chain of mappers once for each Data.Mapper
       * instance.
       */
      final SubscribeToLatestEvent.Mapper subscribeToLatestEventFieldMapper = new SubscribeToLatestEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final SubscribeToLatestEvent subscribeToLatestEvent = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<SubscribeToLatestEvent>() {
          @Override
          public SubscribeToLatestEvent read(ResponseReader reader) {
            return subscribeToLatestEventFieldMapper.map(reader);
          }
        });
        // Wraps whatever readObject produced, including null, since the root field is optional.
        return new Data(subscribeToLatestEvent);
      }
    }
  }
}
