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
import type.CustomType;

/**
 * Query over the GetMovementStatus operation; its nested classes model the response shape, and
 * each one is immutable once built.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  /**
   * The name returned here identifies the operation, so it must match the operation name in the
   * query document.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMovementStatus";
    }
  };

  /**
   * Holds the device_id and publishable_key input values sent with the query.
   */
  private final GetMovementStatusQuery.Variables variables;

  /**
   * Input variables for the query. The constructor is package-private, so instances are created
   * from inside this package only.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists device_id before publishable_key.
     * Being transient, the map is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String device_id;

    private final @Nonnull String publishable_key;

    /**
     * Unlike the response classes, this constructor does not run checkNotNull on its arguments.
     */
    Variables(@Nonnull String device_id, @Nonnull String publishable_key) {
      this.device_id = device_id;
      this.publishable_key = publishable_key;
      // These keys must match the names written in marshal() below, or valueMap() and the
      // marshalled input will disagree.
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
      // Callers get a read-only view, so they cannot add or drop variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Field names here are the query variable names; renaming one here alone changes what
          // the server receives.
          writer.writeString("device_id", device_id);
          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  /**
   * Response object for route_to with duration, distance and start_location. Its equals() tests
   * instanceof Route_to1, so it never equals a Route_to holding the same values.
   */
  public static class Route_to1 {
    /**
     * Marshaller and Mapper both reach these fields by index (0 = __typename … 3 =
     * start_location). Reordering the array without updating both breaks reading and writing.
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

    final @Nonnull Start_location1 start_location;

    /**
     * Caches for toString() and hashCode(). They are sound only because every field is final and
     * set in the constructor.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Because both are volatile, a thread that sees true also
     * sees the stored hash. A race at worst computes the same value twice.
     */
    private volatile boolean $hashCodeMemoized;

    public Route_to1(@Nonnull String __typename, int duration, int distance, @Nonnull Start_location1 start_location) {
      // Required fields fail fast with a NullPointerException carrying this message, instead of
      // failing later in equals or hashCode.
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
      // Built once on first call. Two threads may both build it, but they produce equal strings,
      // so the race is harmless.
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
      // Compares the same four fields that hashCode() mixes, keeping equal objects on equal
      // hashes. A field added to one method must be added to the other.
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
      // Memoized hash: start at 1, then for each field multiply by 1000003 and XOR in the field's
      // hash. The first step gives 1 * 1000003 = 1000003. Later multiplies overflow int and wrap,
      // which is intended.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // An int field is XORed in directly. For example, duration 0 leaves h unchanged, and
        // duration 5 flips bits 0 and 2.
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
      /**
       * One nested mapper is created per Mapper and reused for every object it reads.
       */
      final Start_location1.Mapper start_locationFieldMapper = new Start_location1.Mapper();

      @Override
      public Route_to1 map(ResponseReader reader) {
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        // duration and distance are declared non-optional. If the reader ever yielded null for
        // them, unboxing into int would throw.
        final int duration = reader.readInt(POSSIBLE_TYPES[1]);
        final int distance = reader.readInt(POSSIBLE_TYPES[2]);
        // The nested object is parsed by its own mapper, and the result must be non-null or the
        // constructor below throws.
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
   * Response object for location. coordinates is a list of doubles, written and read back in list
   * order.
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
              // Each item is cast to Double, so the list must hold only Double values or
              // marshalling throws ClassCastException.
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
   * Response object with recorded_at, metadata, location and route_to. All five fields are
   * required.
   */
  public static class AsTripMarkerData {
    /**
     * Index order is shared with the marshaller and mapper below (0 = __typename … 4 = route_to).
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(POSSIBLE_TYPES[0], __typename);
          // recorded_at and metadata are custom scalar fields (AWSDATETIME and AWSJSON), stored
          // here as plain Strings.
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

    public static final class Mapper implements ResponseFieldMapper<AsTripMarkerData> {
      final Location3.Mapper locationFieldMapper = new Location3.Mapper();

      final Route_to1.Mapper route_toFieldMapper = new Route_to1.Mapper();

      @Override
      public AsTripMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString(POSSIBLE_TYPES[0]);
        // The cast assumes the registered adapters for these custom types return String. Any other
        // type fails here with ClassCastException.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) POSSIBLE_TYPES[1]);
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
   * Same shape as Location3 but a distinct type. Its equals() tests instanceof Geometry6, so it
   * never equals a Location3 with the same values.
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
     * Index order is shared with the marshaller and mapper (0 = __typename … 3 = start_location).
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

    final @Nonnull Start_location start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Same fields as Route_to1, but start_location is typed as Start_location here.
     */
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
      // Only another Route_to can be equal. A Route_to1 with identical values is not.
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
     * Index order: 0 = __typename, 1 = recorded_at, 2 = geometry. The marshaller and mapper depend
     * on it.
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

    /**
     * geometry must be non-null. It is parsed by the Geometry6 mapper held in Mapper.
     */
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
        // Same String cast as in AsTripMarkerData, and it rests on the same assumption about the
        // AWSDATETIME adapter.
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
}
