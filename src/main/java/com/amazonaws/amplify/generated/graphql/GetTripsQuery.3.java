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
import type.CustomType;
import type.TripsFilterInput;

/**
 * This is the GetTrips query. Its data type serves as both the raw and the wrapped response type,
 * and its only variable is an optional trips filter.
 */
public final class GetTripsQuery implements Query<GetTripsQuery.Data, GetTripsQuery.Data, GetTripsQuery.Variables> {
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // This name identifies the operation. It should stay the same as the operation name in the
      // query document.
      return "GetTrips";
    }
  };

  private final GetTripsQuery.Variables variables;

  /**
   * Holds the single optional "input" variable, both as a typed field and in valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The map is transient, so it is not serialized with the variables. LinkedHashMap keeps keys
     * in insertion order for valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    private final TripsFilterInput input;

    /**
     * This constructor is package-private, so callers outside this package cannot build Variables
     * directly.
     */
    Variables(@Nullable TripsFilterInput input) {
      this.input = input;
      // A null input is still stored under the "input" key, so valueMap() always holds that key,
      // even when its value is null.
      this.valueMap.put("input", input);
    }

    @Nullable
    public TripsFilterInput input() {
      return input;}

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // When input is null, an explicit null is written for "input" rather than the field
          // being left out.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. Trying to put into it throws, and it reflects the backing
      // map instead of copying it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * This is the route_to object read inside AsTripMarkerData. Its duration and distance are
   * required ints.
   */
  public static class Route_to1 {
    /**
     * Each position in this array is an index used by both marshaller() and Mapper.map(), so
     * reordering or inserting an entry means updating every $responseFields[n] reference in both.
     * The false argument marks each field as non-optional.
     */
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
      // checkNotNull throws with the given message on null, so no instance ever holds a null
      // __typename or start_location.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Route_to1.this.__typename);
          writer.writeInt($responseFields[1], Route_to1.this.duration);
          writer.writeInt($responseFields[2], Route_to1.this.distance);
          // The nested object writes itself through its own marshaller, under the key from index
          // 3.
          writer.writeObject($responseFields[3], Route_to1.this.start_location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The text is built once and cached. The cache is only correct while every field, including
      // nested objects, stays unchanged after construction.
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
      // The comparison uses instanceof, so an object of a subclass with equal fields also compares
      // equal.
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
      // The hash is memoized on first use and assumes the object never changes afterwards. equals
      // compares the same four fields, so equal objects hash the same.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing, and int overflow
        // wraps silently. For example, h starts at 1, becomes 1000003 after the first multiply,
        // and is then XOR-ed with the __typename hash. The field order here must stay the same as
        // in equals only for readability; any order gives a valid hash.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= start_location.hashCode();
        // $hashCode is written before $hashCodeMemoized on purpose. Both are volatile, so a thread
        // that sees the flag as true also sees the finished hash. Swapping these two writes would
        // let another thread read a zero hash. Two threads racing here compute the same value, so
        // no lock is needed.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Route_to1> {
      /**
       * One nested mapper is created per Mapper and reused for every start_location read.
       */
      final Start_location1.Mapper start_locationFieldMapper = new Start_location1.Mapper();

      @Override
      public Route_to1 map(ResponseReader reader) {
        // Fields are read in the same order as their $responseFields indexes. Each read must use
        // the matching entry so that the name and type line up with the response.
        final String __typename = reader.readString($responseFields[0]);
        final int duration = reader.readInt($responseFields[1]);
        final int distance = reader.readInt($responseFields[2]);
        // start_location is non-optional, and the constructor below rejects null, so a missing
        // object fails here rather than later.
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
   * This is a location holding a __typename and a non-null list of coordinate doubles.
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
      // The list is stored as given. The cached toString and hashCode assume its contents do not
      // change afterwards.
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
          writer.writeString($responseFields[0], Location2.this.__typename);
          // Each list item is written as a double. The cast requires every element of coordinates
          // to be a Double.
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
        // Every element is read as a double. A list of any length, including an empty one, is
        // accepted. A null list is rejected by the constructor.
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
   * This is a marker entry. All five fields are required, and a null for any of them fails in the
   * constructor.
   */
  public static class AsTripMarkerData {
    /**
     * The order here is __typename, recorded_at, metadata, location, route_to. Both marshal and
     * map rely on these indexes 0 to 4.
     */
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename","__typename",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forCustomType("recorded_at","recorded_at",null,false,CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),ResponseField.forCustomType("metadata","metadata",null,false,CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("location","location",null,false, Collections.<ResponseField.Condition>emptyList()),ResponseField.forObject("route_to","route_to",null,false, Collections.<ResponseField.Condition>emptyList()) };

    @Nonnull
    final String __typename;

    @Nonnull
    final String recorded_at;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], AsTripMarkerData.this.__typename);
          // writeCustom needs the CustomTypeField subtype. The entry at index 1 is created with
          // forCustomType, so this cast holds only while that array slot stays a custom-type
          // field.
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

    public static final class Mapper implements ResponseFieldMapper<AsTripMarkerData> {
      /**
       * The nested mappers are kept per Mapper instance and reused for every location and route_to
       * read.
       */
      final Location2.Mapper location2FieldMapper = new Location2.Mapper();

      final Route_to1.Mapper route_to1FieldMapper = new Route_to1.Mapper();

      @Override
      public AsTripMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the value registered for AWSDATETIME comes back as a String. Any other
        // type throws ClassCastException here, before the object is built.
        final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The same cast rule applies to AWSJSON: metadata is kept as raw String text, not as a
        // parsed structure.
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Location2 location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return location2FieldMapper.map(reader);
          }
        });
        // route_to is built by Route_to1.Mapper, so it carries a Start_location1 rather than a
        // Start_location.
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

  public static class Geometry5 {
    /**
     * This has the same two-field layout as Location2. Index 1 must stay a list field for the
     * readList and writeList calls.
     */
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
   * This is the start_location object used by Route_to. It carries its own timestamp and its
   * geometry.
   */
  public static class Start_location {
    /**
     * Indexes are 0 for __typename, 1 for recorded_at (AWSDATETIME) and 2 for geometry. Marshal
     * and map both rely on this order.
     */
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
   * This is a route whose start_location is of type Start_location.
   */
  public static class Route_to {
    /**
     * This class has the same field layout as Route_to1. The only difference is that
     * start_location maps to Start_location, so a change to one class usually needs the same
     * change in the other.
     */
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
      /**
       * One Start_location mapper is created per Mapper and reused for each read.
       */
      final Start_location.Mapper start_locationFieldMapper = new Start_location.Mapper();

      @Override
      public Route_to map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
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
}
