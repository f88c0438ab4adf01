/*
 * Builds and decodes one GraphQL query that fetches a trip by its trip_id string. The result holds
 * the trip's ids and its destination: a geometry with a list of double coordinates, an integer
 * radius, an optional address and three optional timestamps. A caller creates the query through
 * the constructor or the Builder, which wrap the id in Variables, and the Apollo client sends
 * QUERY_DOCUMENT with the variables that Variables.marshaller writes. On the response, Data.Mapper
 * reads getTrip by delegating to GetTrip.Mapper, which delegates to Destination.Mapper and then to
 * Geometry.Mapper. Each mapper reads its fields in the order of its class's $responseFields array,
 * and each marshaller writes them back in that same order. The value classes hold final fields and
 * cache their toString and hashCode after first use.
 */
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

import type.CustomType;

/**
 * Both the data and wrapped-data type parameters are Data, because wrapData hands back its
 * argument unchanged.
 */
public final class GetTripDestinationQuery implements Query<GetTripDestinationQuery.Data, GetTripDestinationQuery.Data, GetTripDestinationQuery.Variables> {
  /**
   * Same text as QUERY_DOCUMENT; within this class only QUERY_DOCUMENT is returned, by
   * queryDocument(). Each object level selects __typename so the mappers can read it as a required
   * field.
   */
  public static final String OPERATION_DEFINITION = "query GetTripDestination($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    destination {\n"
      + "      __typename\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        coordinates\n"
      + "      }\n"
      + "      radius\n"
      + "      address\n"
      + "      scheduled_at\n"
      + "      arrived_at\n"
      + "      exited_at\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The selection set here must stay in step with the $responseFields arrays below, since each
   * mapper reads exactly those response names and no others.
   */
  public static final String QUERY_DOCUMENT = "query GetTripDestination($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    destination {\n"
      + "      __typename\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        coordinates\n"
      + "      }\n"
      + "      radius\n"
      + "      address\n"
      + "      scheduled_at\n"
      + "      arrived_at\n"
      + "      exited_at\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance, so every query object returns the same OperationName from name().
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetTripDestination";
    }
  };

  /**
   * The query's only input, set once in the constructor and returned as is by variables().
   */
  private final GetTripDestinationQuery.Variables variables;

  public GetTripDestinationQuery(@Nonnull String trip_id) {
    // Rejects a null id before Variables is built, so Variables never holds a null trip_id on this
    // path.
    Utils.checkNotNull(trip_id, "trip_id == null");
    variables = new GetTripDestinationQuery.Variables(trip_id);
  }

  @Override
  public String operationId() {
    // Returned unchanged for every instance, whatever trip_id was given.
    return "4bf217de7c492f3f9b0f0c2281dc7d33feaba6694ade6ea34f77f29f51a7465a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripDestinationQuery.Data wrapData(GetTripDestinationQuery.Data data) {
    // Identity: the parsed Data is already the final result type, so no wrapping is applied.
    return data;
  }

  @Override
  public GetTripDestinationQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTripDestinationQuery.Data> responseFieldMapper() {
    // A fresh mapper per call, and each mapper builds its own chain of nested mappers, so separate
    // calls share no mapper objects.
    return new GetTripDestinationQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable staging object; trip_id starts null despite its annotation until trip_id(...) is
   * called.
   */
  public static final class Builder {
    private @Nonnull String trip_id;

    Builder() {
    }

    public Builder trip_id(@Nonnull String trip_id) {
      // Accepts null without complaint; the check happens only in build().
      this.trip_id = trip_id;
      return this;
    }

    public GetTripDestinationQuery build() {
      // Forgetting to call trip_id(...) fails here with "trip_id == null" instead of producing a
      // query with no variable.
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripDestinationQuery(trip_id);
    }
  }

  /**
   * Carries the single query variable both as a name-to-value map and as a marshaller that writes
   * it.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map of variable name to value, filled once in the constructor; marked
     * transient so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String trip_id;

    Variables(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      // The key "trip_id" matches the $trip_id variable name declared in QUERY_DOCUMENT.
      this.valueMap.put("trip_id", trip_id);
    }

    public @Nonnull String trip_id() {
      return trip_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the backing map; callers cannot add, remove or replace entries.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written with writeString, matching the String! type the query declares for $trip_id.
          writer.writeString("trip_id", trip_id);
        }
      };
    }
  }

  /**
   * Root of the response: holds the possibly null getTrip object.
   */
  public static class Data implements Operation.Data {
    /**
     * One field, getTrip, marked nullable (true), whose trip_id argument is bound to the query
     * variable trip_id through the kind/variableName map rather than given as a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getTrip", "getTrip", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trip_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "trip_id")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no trip for the id; the marshaller, equals and hashCode each
     * handle that case.
     */
    final @Nullable GetTrip getTrip;

    /**
     * Caches for toString and hashCode. volatile lets a value written by one thread be seen by
     * others; two threads may both compute it on first use, which gives the same result either
     * way.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 can be a real hash value, so $hashCode alone cannot mark
     * "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetTrip getTrip) {
      this.getTrip = getTrip;
    }

    public @Nullable GetTrip getTrip() {
      return this.getTrip;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getTrip is written as a null object rather than calling marshaller() on it.
          writer.writeObject($responseFields[0], getTrip != null ? getTrip.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and reused; the fields it reads are final, so the reference does not change
        // afterwards.
        $toString = "Data{"
          + "getTrip=" + getTrip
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
        // Null-safe comparison: two Data objects with null getTrip are equal.
        return ((this.getTrip == null) ? (that.getTrip == null) : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003, then XORs in the field hash; with getTrip null the
        // result is 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getTrip == null) ? 0 : getTrip.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every map call on it.
       */
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader for the getTrip object is passed to GetTrip.Mapper, which decodes the
        // trip's own fields.
        final GetTrip getTrip = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetTrip>() {
          @Override
          public GetTrip read(ResponseReader reader) {
            return getTripFieldMapper.map(reader);
          }
        });
        return new Data(getTrip);
      }
    }
  }

  /**
   * The trip object: three required strings and an optional destination.
   */
  public static class GetTrip {
    /**
     * Index order matters: the marshaller writes and the Mapper reads by indexes 0 to 3, so adding
     * or moving a field means updating every index use. The false/true argument marks whether each
     * field may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("destination", "destination", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull String device_id;

    final @Nullable Destination destination;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id,
        @Nullable Destination destination) {
      // Utils.checkNotNull throws on null, so a response missing __typename, trip_id or device_id
      // fails when GetTrip is built instead of yielding a half-filled object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      // Left unchecked because the query allows no destination.
      this.destination = destination;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String trip_id() {
      return this.trip_id;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    public @Nullable Destination destination() {
      return this.destination;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], trip_id);
          writer.writeString($responseFields[2], device_id);
          // Writes a null object for a missing destination instead of calling its marshaller.
          writer.writeObject($responseFields[3], destination != null ? destination.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetTrip{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "device_id=" + device_id + ", "
          + "destination=" + destination
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTrip) {
        GetTrip that = (GetTrip) o;
        // The three strings are compared directly because the constructor guarantees they are
        // non-null; only destination needs the null-safe form.
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.device_id.equals(that.device_id)
         && ((this.destination == null) ? (that.destination == null) : this.destination.equals(that.destination));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field folds in as h = (h * 1000003) ^ fieldHash, starting from 1, so field order
        // changes the result and int overflow wraps silently; for example 1000003 ^ 5 = 1000006 at
        // the first step if __typename hashed to 5.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (destination == null) ? 0 : destination.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      /**
       * Created once per Mapper and reused for every destination this Mapper decodes.
       */
      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        // The reads follow $responseFields order: indexes 0, 1, 2, then 3.
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        // The destination object's reader is handed to Destination.Mapper.
        final Destination destination = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        return new GetTrip(__typename, trip_id, device_id, destination);
      }
    }
  }

  /**
   * The trip's destination: a required geometry and radius, plus an optional address and three
   * optional timestamps.
   */
  public static class Destination {
    /**
     * geometry and radius are required (false); address and the three timestamps are optional. The
     * timestamps use the custom scalar CustomType.AWSDATETIME but are stored and written as plain
     * Strings here, so no date parsing happens in this class.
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

    final @Nonnull Geometry geometry;

    /**
     * A primitive int: equals compares it with == and hashCode XORs it in directly.
     */
    final int radius;

    final @Nullable String address;

    /**
     * Kept as the raw scalar string; null when the response leaves it out or sends null. The same
     * holds for arrived_at and exited_at.
     */
    final @Nullable String scheduled_at;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Destination(@Nonnull String __typename, @Nonnull Geometry geometry, int radius,
        @Nullable String address, @Nullable String scheduled_at, @Nullable String arrived_at,
        @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // geometry is required, so a null one throws here; radius, being an int, needs no check.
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

    public @Nonnull Geometry geometry() {
      return this.geometry;
    }

    public int radius() {
      return this.radius;
    }

    public @Nullable String address() {
      return this.address;
    }

    public @Nullable String scheduled_at() {
      return this.scheduled_at;
    }

    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Called directly with no null test, relying on the constructor's non-null check on
          // geometry.
          writer.writeObject($responseFields[1], geometry.marshaller());
          writer.writeInt($responseFields[2], radius);
          writer.writeString($responseFields[3], address);
          // These casts hold because indexes 4 to 6 were built with forCustomType; moving those
          // entries without updating the indexes would throw ClassCastException.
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
        // The required fields __typename and geometry are compared directly; the four optional
        // strings use the null-safe form.
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry)
         && this.radius == that.radius
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.scheduled_at == null) ? (that.scheduled_at == null) : this.scheduled_at.equals(that.scheduled_at))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at));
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
        h ^= geometry.hashCode();
        h *= 1000003;
        // radius is XORed in as is, so a radius of 0 leaves h unchanged at this step.
        h ^= radius;
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (scheduled_at == null) ? 0 : scheduled_at.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Destination> {
      /**
       * Created once per Mapper and reused for every geometry this Mapper decodes.
       */
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The geometry object's reader is handed to Geometry.Mapper; a null result would make the
        // Destination constructor throw.
        final Geometry geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        final int radius = reader.readInt($responseFields[2]);
        final String address = reader.readString($responseFields[3]);
        // readCustomType is inferred to return String here, matching the field type, so the scalar
        // stays as text.
        final String scheduled_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // The argument order must match the constructor's parameter order, which follows
        // $responseFields.
        return new Destination(__typename, geometry, radius, address, scheduled_at, arrived_at, exited_at);
      }
    }
  }

  /**
   * The destination's geometry: a required __typename and a required list of doubles.
   */
  public static class Geometry {
    /**
     * coordinates is a required list field (false), read and written element by element as
     * doubles.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Stored by reference as passed in; equals and hashCode use List's element-wise contract.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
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
              // Each element is cast to Double before writing; an element of another type would
              // throw ClassCastException.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // coordinates print with List.toString, so two values show as coordinates=[1.5, 2.0].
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
      if (o instanceof Geometry) {
        Geometry that = (Geometry) o;
        // List.equals compares elements in order, so [1.0, 2.0] is not equal to [2.0, 1.0].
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
        // List.hashCode also depends on element order, so reordered coordinates usually hash
        // differently.
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls read once for each element and collects the results into the list.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // The constructor rejects a null list, so a response without coordinates fails here.
        return new Geometry(__typename, coordinates);
      }
    }
  }
}
