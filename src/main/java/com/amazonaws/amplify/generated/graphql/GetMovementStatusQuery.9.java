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
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.ActivityType;
import type.CustomType;
import type.InactiveReason;

/**
 * Query for a device's movement status, taking device_id and publishable_key as variables. Data
 * serves as both the raw and the wrapped result type.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  /**
   * A single shared instance names this operation.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMovementStatus";
    }
  };

  /**
   * Holds the device_id and publishable_key values this query was built with.
   */
  private final GetMovementStatusQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered, so device_id comes before publishable_key. The transient modifier makes
     * Java serialization skip the map. It holds the same values the marshaller writes, under the
     * same keys.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String device_id;

    private final @Nonnull String publishable_key;

    /**
     * Both values go into the fields and into valueMap unchanged. The two copies must stay in
     * step.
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

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, not a copy. Callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These keys must match those in valueMap so that both forms of the variables agree.
          writer.writeString("device_id", device_id);
          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  /**
   * Each of active, inactive and disconnected may be null independently. Nothing in this class
   * requires exactly one of them to be set.
   */
  public static class Device_status {
    /**
     * marshaller() and Mapper.map() refer to these entries by position. Reordering the array means
     * updating every FIELDS[n] in both. The fourth argument marks a field optional: __typename and
     * value are required, and the three status objects may be absent.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("active", "active", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("inactive", "inactive", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("disconnected", "disconnected", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String value;

    final @Nullable Active active;

    final @Nullable Inactive inactive;

    final @Nullable Disconnected disconnected;

    /**
     * Lazily filled caches. They stay valid for the object's lifetime because every field is
     * final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Device_status(@Nonnull String __typename, @Nonnull String value,
        @Nullable Active active, @Nullable Inactive inactive, @Nullable Disconnected disconnected) {
      // Required fields are checked at construction, so a response lacking them fails here rather
      // than at a later use.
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
          // An absent status object is written as an explicit null, not skipped.
          writer.writeObject(FIELDS[2], active != null ? active.marshaller() : null);
          writer.writeObject(FIELDS[3], inactive != null ? inactive.marshaller() : null);
          writer.writeObject(FIELDS[4], disconnected != null ? disconnected.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused. Concurrent first calls build equal strings, since every field is
      // final.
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
      // instanceof is false for null, so equals(null) returns false.
      if (o instanceof Device_status) {
        Device_status that = (Device_status) o;
        // Optional members count as equal when both are null. Required members are non-null by
        // construction and are compared directly.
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
      // Racing callers can at worst compute the hash twice. Every field is final, so each
      // computation gives the same value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field's hash, in int
        // arithmetic that wraps on overflow. A null field contributes 0. With two fields a and b
        // this is h = ((1 * 1000003) ^ a.hashCode()) * 1000003 ^ b.hashCode().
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
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // sees the flag as true also sees the stored hash. Swapping these two lines could let
        // another thread return the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Device_status> {
      /**
       * The child mappers are created once per Mapper and reused on every map() call.
       */
      final Active.Mapper activeFieldMapper = new Active.Mapper();

      final Inactive.Mapper inactiveFieldMapper = new Inactive.Mapper();

      final Disconnected.Mapper disconnectedFieldMapper = new Disconnected.Mapper();

      @Override
      public Device_status map(ResponseReader reader) {
        // Reads happen in FIELDS order, and the constructor then enforces the required fields.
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
   * One inactive status entry: a reason enum and the time it was recorded.
   */
  public static class Inactive {
    /**
     * Positions 0 to 2 are used by marshaller() and Mapper.map(). All three fields are required,
     * and recorded_at is read and written as the AWSDATETIME custom type.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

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
          // Writes the constant's name(), the exact text that valueOf parses back in the Mapper.
          // Renaming an InactiveReason constant therefore changes both what is written and what
          // can be read.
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

    /**
     * The enum is read as a string and converted, and the custom-typed time is cast. Either step
     * can throw before the constructor runs.
     */
    public static final class Mapper implements ResponseFieldMapper<Inactive> {
      @Override
      public Inactive map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final InactiveReason reason;
        String reasonStr = reader.readString(FIELDS[1]);
        // A null reason is passed on here, and the Inactive constructor then throws "reason ==
        // null". A string that names no InactiveReason constant makes valueOf throw
        // IllegalArgumentException, so the whole response read fails rather than yielding a
        // partial object.
        reason = reasonStr != null ? InactiveReason.valueOf(reasonStr) : null;
        // The AWSDATETIME value is cast to String, so the adapter configured for that custom type
        // must produce a String, or this throws ClassCastException. A null passes the cast, and
        // the constructor then rejects it.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Inactive(__typename, reason, recorded_at);
      }
    }
  }

  /**
   * Descriptive device data. Every field except __typename may be null, and a null is compared,
   * hashed and written as null.
   */
  public static class Device_info {
    /**
     * Positions here match the constructor argument order, with app_version_string at 2 and
     * app_version_number at 3. The getters below are declared in a different order, which has no
     * effect. Only __typename is required.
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

    public Device_info(@Nonnull String __typename, @Nullable String app_name,
        @Nullable String app_version_string, @Nullable String app_version_number,
        @Nullable String device_brand, @Nullable String device_model, @Nullable String name,
        @Nullable String os_name, @Nullable String os_version, @Nullable String sdk_version) {
      // Only __typename is checked. The remaining fields are stored as given, including null.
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
        return new Device_info(__typename, app_name, app_version_string, app_version_number, device_brand, device_model, name, os_name, os_version, sdk_version);
      }
    }
  }

  /**
   * One disconnected status entry, carrying only the time it was recorded.
   */
  public static class Disconnected {
    /**
     * Both fields are required. Position 1 is cast to CustomTypeField wherever it is used, so it
     * must stay a forCustomType entry.
     */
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
        // Same String cast as in Inactive: the AWSDATETIME adapter must yield a String. A null is
        // rejected by the constructor.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Disconnected(__typename, recorded_at);
      }
    }
  }

  /**
   * One active status entry: an activity enum and the time it was recorded.
   */
  public static class Active {
    /**
     * Positions 0 to 2 are used by marshaller() and Mapper.map(). All three fields are required,
     * and recorded_at uses the AWSDATETIME custom type.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("activity", "activity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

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
          // Writes the constant's name(), the exact text that valueOf parses back in the Mapper.
          // Renaming an ActivityType constant changes both directions.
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

    /**
     * The enum is read as a string and converted, and the custom-typed time is cast. Either step
     * can throw before the constructor runs.
     */
    public static final class Mapper implements ResponseFieldMapper<Active> {
      @Override
      public Active map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final ActivityType activity;
        String activityStr = reader.readString(FIELDS[1]);
        // A null activity is passed on here, and the Active constructor then throws "activity ==
        // null". A string with no matching ActivityType constant makes valueOf throw
        // IllegalArgumentException and fails the read.
        activity = activityStr != null ? ActivityType.valueOf(activityStr) : null;
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Active(__typename, activity, recorded_at);
      }
    }
  }

}
