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
import type.GEOMETRYTYPE;

/**
 * GraphQL query "GetMovementStatus" that takes a device id and a publishable key. The response is
 * mapped into the immutable value classes below: Estimate, Geofence with Geometry2, and
 * Destination with Geometry1.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  /**
   * Built once and shared by every instance, so each query reports the same operation name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMovementStatus";
    }
  };

  private final GetMovementStatusQuery.Variables variables;

  /**
   * Input variables of the query. The two strings are reachable three ways: the accessors,
   * valueMap() and marshaller(), and all three must name the same keys.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() yields device_id before publishable_key.
     * The field is transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String publishable_key;

    private final @Nonnull String device_id;

    Variables(@Nonnull String device_id, @Nonnull String publishable_key) {
      this.device_id = device_id;
      this.publishable_key = publishable_key;
      // The keys here must match the variable names the query declares and the names written in
      // marshal() below.
      this.valueMap.put("device_id", device_id);
      this.valueMap.put("publishable_key", publishable_key);
    }

    public @Nonnull String publishable_key() {
      return publishable_key;
    }

    public @Nonnull String device_id() {
      return device_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot be altered from outside after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two keys as valueMap(), in the same order.
          writer.writeString("device_id", device_id);
          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  public static class Estimate {
    /**
     * The index of each entry is part of the contract. marshal() and Mapper.map() both address
     * fields by position, so reordering this array without updating every index mixes up the
     * fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Estimate(@Nonnull String __typename, @Nonnull Route route) {
      // Both fields are declared non-nullable in $responseFields, so a missing value fails here
      // with a NullPointerException carrying the given message.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.route = Utils.checkNotNull(route, "route == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Route route() {
      return this.route;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], route.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The fields are final, so the string is built at most once per thread that sees null. A
      // race can only build the same text twice.
      if ($toString == null) {
        $toString = "Estimate{"
          + "__typename=" + __typename + ", "
          + "route=" + route
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Estimate) {
        Estimate that = (Estimate) o;
        return this.__typename.equals(that.__typename)
         && this.route.equals(that.route);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag is set. A thread that reads the flag as true
      // therefore also sees the finished hash, and a race only recomputes the same value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in one field, with int overflow wrapping
        // silently. For example, h goes 1 → 1000003, and is then XORed with __typename.hashCode().
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.route.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Estimate from the response. A single Route.Mapper is created per Mapper and reused
     * for every call.
     */
    public static final class Mapper implements ResponseFieldMapper<Estimate> {
      final Route.Mapper routeFieldMapper = new Route.Mapper();

      @Override
      public Estimate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Route route = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Route>() {
          @Override
          public Route read(ResponseReader reader) {
            return routeFieldMapper.map(reader);
          }
        });
        return new Estimate(__typename, route);
      }
    }
  }

  public static class Geometry2 {
    /**
     * Only center and vertices are nullable. The documentation on center() and vertices() ties
     * them to circular and polygonal geofences.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull GEOMETRYTYPE type;

    final @Nullable List<Double> center;

    final @Nullable List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry2(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type,
        @Nullable List<Double> center, @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      // The lists are stored as passed. Changing them afterwards leaves the cached hash code and
      // toString() out of date.
      this.center = center;
      this.vertices = vertices;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull GEOMETRYTYPE type() {
      return this.type;
    }

    /**
     * <p>Center point of a circular geofence.</p>
     */
    public @Nullable List<Double> center() {
      return this.center;
    }

    /**
     * <p>Vertices of a polygonal geofence.</p>
     */
    public @Nullable List<List<Double>> vertices() {
      return this.vertices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // type is written by its enum constant name, which Mapper reads back with
          // GEOMETRYTYPE.valueOf().
          writer.writeString($responseFields[1], type.name());
          writer.writeList($responseFields[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
          writer.writeList($responseFields[3], vertices, new ResponseWriter.ListWriter() {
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
        $toString = "Geometry2{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "center=" + center + ", "
          + "vertices=" + vertices
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry2) {
        Geometry2 that = (Geometry2) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && (this.center == null ? that.center == null : this.center.equals(that.center))
         && (this.vertices == null ? that.vertices == null : this.vertices.equals(that.vertices));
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
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : this.center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : this.vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry2> {
      @Override
      public Geometry2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final GEOMETRYTYPE type;
        String typeStr = reader.readString($responseFields[1]);
        // valueOf() throws IllegalArgumentException for any string that is not exactly a constant
        // name of GEOMETRYTYPE. A null string becomes a null type, which the constructor then
        // rejects.
        type = typeStr != null ? GEOMETRYTYPE.valueOf(typeStr) : null;
        final List<Double> center = reader.readList($responseFields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // vertices is a list of lists. The outer reader delegates each element to an inner list
        // reader of doubles.
        final List<List<Double>> vertices = reader.readList($responseFields[3], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readDouble();
              }
            });
          }
        });
        // A null __typename or type makes this constructor throw. A null center or vertices is
        // accepted.
        return new Geometry2(__typename, type, center, vertices);
      }
    }
  }

  /**
   * <p>Represents a geofence.</p>
   */
  public static class Geofence {
    /**
     * metadata, arrived_at and exited_at are custom scalars, AWSJSON and AWSDATETIME. They are
     * carried as strings in this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String geofence_id;

    final @Nullable String metadata;

    final @Nonnull Geometry2 geometry;

    final @Nullable Integer radius;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename, geofence_id and geometry are required and checked below. The other four
     * parameters may be null.
     */
    public Geofence(@Nonnull String __typename, @Nonnull String geofence_id,
        @Nullable String metadata, @Nonnull Geometry2 geometry, @Nullable Integer radius,
        @Nullable String arrived_at, @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    /**
     * <p>The identification string of the geofence.</p>
     */
    public @Nonnull String geofence_id() {
      return this.geofence_id;
    }

    /**
     * <p>A JSON object containing metadata for the geofence.</p>
     */
    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nonnull Geometry2 geometry() {
      return this.geometry;
    }

    /**
     * <p>Radius of a circular geofence.</p>
     */
    public @Nullable Integer radius() {
      return this.radius;
    }

    /**
     * <p>The time when the device entered the geofence.</p>
     */
    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    /**
     * <p>The time when the device exited the geofence.</p>
     */
    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], geofence_id);
          // The CustomTypeField cast relies on entry 2 having been built with forCustomType. The
          // same applies to entries 5 and 6.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], metadata);
          writer.writeObject($responseFields[3], geometry.marshaller());
          writer.writeInt($responseFields[4], radius);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], exited_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geofence{"
          + "__typename=" + __typename + ", "
          + "geofence_id=" + geofence_id + ", "
          + "metadata=" + metadata + ", "
          + "geometry=" + geometry + ", "
          + "radius=" + radius + ", "
          + "arrived_at=" + arrived_at + ", "
          + "exited_at=" + exited_at
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geofence) {
        Geofence that = (Geofence) o;
        return this.__typename.equals(that.__typename)
         && this.geofence_id.equals(that.geofence_id)
         && (this.metadata == null ? that.metadata == null : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry)
         && (this.radius == null ? that.radius == null : this.radius.equals(that.radius))
         && (this.arrived_at == null ? that.arrived_at == null : this.arrived_at.equals(that.arrived_at))
         && (this.exited_at == null ? that.exited_at == null : this.exited_at.equals(that.exited_at));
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
        h ^= this.geofence_id.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : this.metadata.hashCode();
        h *= 1000003;
        h ^= this.geometry.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : this.radius.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : this.arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : this.exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geofence> {
      /**
       * One Geometry2.Mapper is created per Geofence.Mapper and reused for every geometry read.
       */
      final Geometry2.Mapper geometry1FieldMapper = new Geometry2.Mapper();

      @Override
      public Geofence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String geofence_id = reader.readString($responseFields[1]);
        // The cast to String only works if the adapter registered for AWSJSON yields a String. Any
        // other type throws ClassCastException here. The same applies to the two AWSDATETIME reads
        // below.
        final String metadata = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Geometry2 geometry = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Geometry2>() {
          @Override
          public Geometry2 read(ResponseReader reader) {
            return geometry1FieldMapper.map(reader);
          }
        });
        final Integer radius = reader.readInt($responseFields[4]);
        final String arrived_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String exited_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // Only __typename, geofence_id and geometry are checked for null. A missing radius,
        // metadata or time stays null.
        return new Geofence(__typename, geofence_id, metadata, geometry, radius, arrived_at, exited_at);
      }
    }
  }

  public static class Geometry1 {
    /**
     * coordinates is declared non-nullable, unlike center and vertices in Geometry2, so the
     * constructor rejects a null list.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The coordinates list is kept as passed. It must not be changed after construction, because
     * the hash code and toString() are cached.
     */
    public Geometry1(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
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
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], coordinates, new ResponseWriter.ListWriter() {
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
        $toString = "Geometry1{"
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
      if (o instanceof Geometry1) {
        Geometry1 that = (Geometry1) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry1> {
      @Override
      public Geometry1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry1(__typename, coordinates);
      }
    }
  }

  /**
   * <p>Represents a destination.</p>
   */
  public static class Destination {
    /**
     * radius is the only Int in this file declared non-nullable. That is why Destination stores it
     * as a primitive int, while Geofence stores an Integer.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("scheduled_at", "scheduled_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Geometry1 geometry;

    /**
     * Being a primitive, radius is compared with == in equals() and is never null.
     */
    final int radius;

    final @Nullable String address;

    final @Nullable String scheduled_at;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and geometry are checked. radius cannot be null by its type, and the
     * remaining strings may be null.
     */
    public Destination(@Nonnull String __typename, @Nonnull Geometry1 geometry, int radius,
        @Nullable String address, @Nullable String scheduled_at, @Nullable String arrived_at,
        @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.address = address;
      this.scheduled_at = scheduled_at;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry1 geometry() {
      return this.geometry;
    }

    public int radius() {
      return this.radius;
    }

    /**
     * <p>Textual representation of the address for the destination.</p>
     */
    public @Nullable String address() {
      return this.address;
    }

    /**
     * <p>The time when the destination is scheduled to be reached.</p>
     */
    public @Nullable String scheduled_at() {
      return this.scheduled_at;
    }

    /**
     * <p>The time when the device entered the destination.</p>
     */
    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    /**
     * <p>The time when the device exited the destination.</p>
     */
    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], geometry.marshaller());
          // The int is boxed here to match writeInt, which takes an Integer.
          writer.writeInt($responseFields[2], radius);
          writer.writeString($responseFields[3], address);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], scheduled_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], exited_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Destination{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry + ", "
          + "radius=" + radius + ", "
          + "address=" + address + ", "
          + "scheduled_at=" + scheduled_at + ", "
          + "arrived_at=" + arrived_at + ", "
          + "exited_at=" + exited_at
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Destination) {
        Destination that = (Destination) o;
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry)
         && this.radius == that.radius
         && (this.address == null ? that.address == null : this.address.equals(that.address))
         && (this.scheduled_at == null ? that.scheduled_at == null : this.scheduled_at.equals(that.scheduled_at))
         && (this.arrived_at == null ? that.arrived_at == null : this.arrived_at.equals(that.arrived_at))
         && (this.exited_at == null ? that.exited_at == null : this.exited_at.equals(that.exited_at));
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
        h ^= this.geometry.hashCode();
        h *= 1000003;
        // An int's own hash code is its value, so radius is XORed in directly. For example, radius
        // 50 flips only the low bits 110010 of h.
        h ^= this.radius;
        h *= 1000003;
        h ^= (address == null) ? 0 : this.address.hashCode();
        h *= 1000003;
        h ^= (scheduled_at == null) ? 0 : this.scheduled_at.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : this.arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : this.exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Destination> {
      /**
       * One Geometry1.Mapper is created per Destination.Mapper and reused for every geometry read.
       */
      final Geometry1.Mapper geometryFieldMapper = new Geometry1.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Geometry1 geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry1>() {
          @Override
          public Geometry1 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // readInt returns an Integer that is unboxed into int here. A null radius in the response
        // would therefore throw NullPointerException instead of reaching the constructor.
        final int radius = reader.readInt($responseFields[2]);
        final String address = reader.readString($responseFields[3]);
        // As in Geofence, the AWSDATETIME adapter must yield a String, or the cast throws
        // ClassCastException.
        final String scheduled_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String arrived_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String exited_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new Destination(__typename, geometry, radius, address, scheduled_at, arrived_at, exited_at);
      }
    }
  }
}
