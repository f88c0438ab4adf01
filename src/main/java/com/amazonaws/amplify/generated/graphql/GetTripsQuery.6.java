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
 * This is an auto generated class representing the GetTrips query.
 */
public final class GetTripsQuery implements Query<GetTripsQuery.Data, GetTripsQuery.Data, GetTripsQuery.Variables> {
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      // This is the operation name reported for this query.
      return "GetTrips";
    }
  };

  /**
   * These variables are what valueMap() and the marshaller expose for this request.
   */
  private final GetTripsQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the keys in insertion order. The map is transient, so Java serialization
     * of a Variables object does not carry it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable TripsFilterInput input;

    /**
     * The constructor is package-private, so instances can only be created from within this
     * package.
     */
    Variables(@Nullable TripsFilterInput input) {
      this.input = input;
      // The "input" key is stored even when input is null, so valueMap() always contains it,
      // possibly mapped to null.
      this.valueMap.put("input", input);
    }

    public @Nullable TripsFilterInput input() {
      return input;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null filter is written as an explicit null object under "input" rather than being
          // left out.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, not a copy. Attempts to modify it throw
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Coordinate {
    /**
     * The order of this array is the contract between marshaller() and Mapper.map(): both address
     * entries by index, so an entry can only be added, removed or moved if every FIELDS[n] below
     * is updated to match. The fourth argument is the optional flag, and it is false for every
     * field here, so each one is expected to be present and non-null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinate", "coordinate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The list is read as given from the response. No element count is checked.
     */
    final @Nonnull List<Double> coordinate;

    final @Nonnull String timestamp;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Coordinate(@Nonnull String __typename, @Nonnull List<Double> coordinate,
        @Nonnull String timestamp) {
      // Non-optional fields are checked at construction, so a null fails here with the given
      // message rather than later in equals() or hashCode().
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
          // The cast depends on FIELDS[2] being created by forCustomType. The AWSDATETIME value is
          // carried as a String.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and kept. A concurrent first call may build it twice,
      // which is harmless because the result is identical.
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
      // The instanceof check rejects null and unrelated types. The same-instance shortcut above
      // skips the field comparisons.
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
      // The hash is computed once and cached. Two threads racing here both compute and store the
      // same value, because every input field is final. The lists are stored exactly as passed in,
      // so their contents must not change after construction, or the cached hash and string will
      // go stale.
      if (!$hashCodeMemoized) {
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping
        // silently. For example, if __typename hashed to 5, h would become 1000003 ^ 5 = 1000006.
        // The next multiply gives 1000006 * 1000003 = 1000009000018, which wraps to -718379950
        // before the list's hash is XORed in.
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
        // The AWSDATETIME custom scalar is read back as a String without parsing, so its format is
        // not checked here.
        final String timestamp = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new Coordinate(__typename, coordinate, timestamp);
      }
    }
  }

  public static class Locations {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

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
          writer.writeList(FIELDS[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Every element of coordinates is cast to Coordinate. Any other element type fails
              // with ClassCastException during marshalling.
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
      /**
       * A single Coordinate.Mapper is reused for every list item. It holds no per-item state, so
       * sharing it is sound.
       */
      final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

      @Override
      public Locations map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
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

  public static class Trip_summary {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("markers", "markers", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final int distance;

    final int duration;

    final @Nonnull String started_at;

    final @Nullable String completed_at;

    final @Nonnull Locations locations;

    final @Nonnull List<Marker> markers;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Trip_summary(@Nonnull String __typename, int distance, int duration,
        @Nonnull String started_at, @Nullable String completed_at, @Nonnull Locations locations,
        @Nonnull List<Marker> markers) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.started_at = Utils.checkNotNull(started_at, "started_at == null");
      // completed_at is stored without a null check because the schema marks it optional.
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
          // This cast holds only because FIELDS[3] and FIELDS[4] are built with forCustomType.
          // Building them with another factory would make it throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], started_at);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], completed_at);
          writer.writeObject(FIELDS[5], locations.marshaller());
          writer.writeList(FIELDS[6], markers, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The same rule applies here: markers must contain only Marker instances.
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
        // The ints are compared with ==. completed_at is compared null-safely because it is the
        // only nullable field here.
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
        // A null completed_at hashes as 0, matching the null-safe comparison in equals().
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
      /**
       * Child mappers are created once per Trip_summary.Mapper and reused for every nested object
       * and list item it reads.
       */
      final Locations.Mapper locationsFieldMapper = new Locations.Mapper();

      final Marker.Mapper markerFieldMapper = new Marker.Mapper();

      @Override
      public Trip_summary map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The same unboxing rule as Route applies: a null distance or duration in the response
        // throws NullPointerException rather than becoming 0.
        final int distance = reader.readInt(FIELDS[1]);
        final int duration = reader.readInt(FIELDS[2]);
        final String started_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        // completed_at is the only optional field in Trip_summary, so a missing value is read as
        // null. It is not rejected by the constructor.
        final String completed_at = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Locations locations = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Locations>() {
          @Override
          public Locations read(ResponseReader reader) {
            return locationsFieldMapper.map(reader);
          }
        });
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

  public static class Polyline {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Each inner list is one point's numbers. No length is enforced on either the outer or the
     * inner lists.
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
        final List<List<Double>> coordinates = reader.readList(FIELDS[1], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader listItemReader) {
            // Each outer list item is itself a list, so a nested ListReader reads its doubles.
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

  public static class Route {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("remaining_duration", "remaining_duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("start_address", "start_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("end_address", "end_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("polyline", "polyline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final int distance;

    final int duration;

    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    final @Nonnull String end_address;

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
      // remaining_duration may be null and is stored unchecked.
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
        // remaining_duration is compared null-safely. All the other reference fields are
        // guaranteed non-null by the constructor.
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
        // Primitive ints are XORed in directly rather than through a hashCode() call, so equal
        // ints always contribute equally.
        h ^= distance;
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        // A null remaining_duration contributes 0. This keeps the hash consistent with equals(),
        // which treats two nulls as equal.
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
        // readInt yields an Integer, and assigning it to an int unboxes it. A null for this
        // non-optional field therefore throws NullPointerException here, before the constructor
        // runs.
        final int distance = reader.readInt(FIELDS[1]);
        final int duration = reader.readInt(FIELDS[2]);
        // This field is declared optional in FIELDS, so it stays boxed and can be null when the
        // server omits it.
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

}
