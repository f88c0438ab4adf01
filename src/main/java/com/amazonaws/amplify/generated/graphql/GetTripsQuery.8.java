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
import type.TripStatus;
import type.TripsFilterInput;

/**
 * Apollo query wrapper for the GetTrips operation; the response type is Data and the only variable
 * is a TripsFilterInput.
 */
public final class GetTripsQuery implements Query<GetTripsQuery.Data, GetTripsQuery.Data, GetTripsQuery.Variables> {
  /**
   * This operation name is "GetTrips", while the response field below is "getTrips".
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetTrips";
    }
  };

  private final GetTripsQuery.Variables variables;

  /**
   * Nested view data of a trip. All three fields are required strings.
   */
  public static class Views {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("embed_url", "embed_url", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("share_url", "share_url", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Cached toString result, built on first use. It is volatile so other threads see the finished
     * string.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nonnull
    final String typename;

    @Nonnull
    final String embedUrl;

    @Nonnull
    final String shareUrl;

    /**
     * Every argument is required, and null fails with a message naming the wire field.
     */
    public Views(@Nonnull String typename, @Nonnull String embedUrl, @Nonnull String shareUrl) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.embedUrl = Utils.checkNotNull(embedUrl, "embed_url == null");
      this.shareUrl = Utils.checkNotNull(shareUrl, "share_url == null");
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nonnull
    public String embed_url() {
      return this.embedUrl;
    }

    @Nonnull
    public String share_url() {
      return this.shareUrl;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes by index into fields, matching the read order in Mapper.
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], embedUrl);
          writer.writeString(fields[2], shareUrl);
        }
      };
    }

    @Override
    public String toString() {
      // Only a null cache triggers building, and the string is assembled from final fields.
      if ($toString == null) {
        $toString = "Views{"
          + "__typename=" + typename + ", "
          + "embed_url=" + embedUrl + ", "
          + "share_url=" + shareUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Views) {
        Views that = (Views) o;
        return this.typename.equals(that.typename)
         && this.embedUrl.equals(that.embedUrl)
         && this.shareUrl.equals(that.shareUrl);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same mix-and-cache scheme as GetTrip.hashCode: h = h * 1000003 ^ fieldHash for each field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= embedUrl.hashCode();
        h *= 1000003;
        h ^= shareUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Views> {
      @Override
      public Views map(ResponseReader reader) {
        // Reads in the same order as the fields array; null checks happen in the constructor.
        final String typename = reader.readString(fields[0]);
        final String embedUrl = reader.readString(fields[1]);
        final String shareUrl = reader.readString(fields[2]);
        return new Views(typename, embedUrl, shareUrl);
      }
    }
  }

  /**
   * Nested eta data of a trip. Only __typename and status are required.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nonnull
    final String typename;

    /**
     * A primitive, so it can never be null; equals compares it with == and hashCode boxes it.
     */
    final boolean status;

    @Nullable
    final String reason;

    /**
     * Only typename is checked; reason may be null.
     */
    public Eta_relevance_data(@Nonnull String typename, boolean status, @Nullable String reason) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.status = status;
      this.reason = reason;
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    public boolean status() {
      return this.status;
    }

    @Nullable
    public String reason() {
      return this.reason;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null reason is written as given because field 2 is optional.
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], status);
          writer.writeString(fields[2], reason);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Eta_relevance_data{"
          + "__typename=" + typename + ", "
          + "status=" + status + ", "
          + "reason=" + reason
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Eta_relevance_data) {
        Eta_relevance_data that = (Eta_relevance_data) o;
        return this.typename.equals(that.typename)
         && this.status == that.status
         && ((this.reason == null) ? (that.reason == null) : this.reason.equals(that.reason));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Eta_relevance_data> {
      @Override
      public Eta_relevance_data map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final boolean status = reader.readBoolean(fields[1]);
        final String reason = reader.readString(fields[2]);
        return new Eta_relevance_data(typename, status, reason);
      }
    }
  }

  /**
   * One trip entry in the getTrips result. Required fields: __typename, trip_id, device_id,
   * started_at, status, views.
   */
  public static class GetTrip {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("eta_relevance_data", "eta_relevance_data", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("views", "views", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("destination", "destination", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forList("geofences", "geofences", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("estimate", "estimate", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("trip_summary", "trip_summary", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nonnull
    final String typename;

    @Nonnull
    final String tripId;

    @Nonnull
    final String deviceId;

    /**
     * The AWSDATETIME value is carried as its string form.
     */
    @Nonnull
    final String startedAt;

    @Nullable
    final String completedAt;

    /**
     * The AWSJSON value is carried as a string.
     */
    @Nullable
    final String metadata;

    @Nonnull
    final TripStatus status;

    @Nullable
    final Eta_relevance_data etaRelevanceData;

    @Nonnull
    final Views views;

    @Nullable
    final Destination destination;

    @Nullable
    final List<Geofence> geofences;

    @Nullable
    final Estimate estimate;

    @Nullable
    final Trip_summary tripSummary;

    /**
     * Non-null fields are checked, and the checkNotNull message names the wire field. Nullable
     * fields are stored as given, and the geofences list is assigned as passed without a copy.
     */
    public GetTrip(@Nonnull String typename, @Nonnull String tripId, @Nonnull String deviceId, @Nonnull String startedAt, @Nullable String completedAt, @Nullable String metadata, @Nonnull TripStatus status, @Nullable Eta_relevance_data etaRelevanceData, @Nonnull Views views, @Nullable Destination destination, @Nullable List<Geofence> geofences, @Nullable Estimate estimate, @Nullable Trip_summary tripSummary) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.tripId = Utils.checkNotNull(tripId, "trip_id == null");
      this.deviceId = Utils.checkNotNull(deviceId, "device_id == null");
      this.startedAt = Utils.checkNotNull(startedAt, "started_at == null");
      this.completedAt = completedAt;
      this.metadata = metadata;
      this.status = Utils.checkNotNull(status, "status == null");
      this.etaRelevanceData = etaRelevanceData;
      this.views = Utils.checkNotNull(views, "views == null");
      this.destination = destination;
      this.geofences = geofences;
      this.estimate = estimate;
      this.tripSummary = tripSummary;
    }

    @Nonnull
    public String __typename() {
      return this.typename;
    }

    @Nonnull
    public String trip_id() {
      return this.tripId;
    }

    @Nonnull
    public String device_id() {
      return this.deviceId;
    }

    @Nonnull
    public String started_at() {
      return this.startedAt;
    }

    @Nullable
    public String completed_at() {
      return this.completedAt;
    }

    @Nullable
    public String metadata() {
      return this.metadata;
    }

    @Nonnull
    public TripStatus status() {
      return this.status;
    }

    @Nullable
    public Eta_relevance_data eta_relevance_data() {
      return this.etaRelevanceData;
    }

    @Nonnull
    public Views views() {
      return this.views;
    }

    @Nullable
    public Destination destination() {
      return this.destination;
    }

    @Nullable
    public List<Geofence> geofences() {
      return this.geofences;
    }

    @Nullable
    public Estimate estimate() {
      return this.estimate;
    }

    @Nullable
    public Trip_summary trip_summary() {
      return this.tripSummary;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], tripId);
          writer.writeString(fields[2], deviceId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], startedAt);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], completedAt);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], metadata);
          // Writes the constant name, mirroring valueOf in the Mapper. The round trip holds only
          // while the constant names equal the wire values.
          writer.writeString(fields[6], status.name());
          writer.writeObject(fields[7], etaRelevanceData != null ? etaRelevanceData.marshaller() : null);
          writer.writeObject(fields[8], views.marshaller());
          writer.writeObject(fields[9], destination != null ? destination.marshaller() : null);
          // Each item is cast to Geofence, so the list must hold only Geofence values.
          writer.writeList(fields[10], geofences, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Geofence) value).marshaller());
            }
          });
          writer.writeObject(fields[11], estimate != null ? estimate.marshaller() : null);
          writer.writeObject(fields[12], tripSummary != null ? tripSummary.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string. They produce equal results, so the race only costs
      // the extra concatenation.
      if ($toString == null) {
        $toString = "GetTrip{"
          + "__typename=" + typename + ", "
          + "trip_id=" + tripId + ", "
          + "device_id=" + deviceId + ", "
          + "started_at=" + startedAt + ", "
          + "completed_at=" + completedAt + ", "
          + "metadata=" + metadata + ", "
          + "status=" + status + ", "
          + "eta_relevance_data=" + etaRelevanceData + ", "
          + "views=" + views + ", "
          + "destination=" + destination + ", "
          + "geofences=" + geofences + ", "
          + "estimate=" + estimate + ", "
          + "trip_summary=" + tripSummary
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
        return this.typename.equals(that.typename)
         && this.tripId.equals(that.tripId)
         && this.deviceId.equals(that.deviceId)
         && this.startedAt.equals(that.startedAt)
         && ((this.completedAt == null) ? (that.completedAt == null) : this.completedAt.equals(that.completedAt))
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.status.equals(that.status)
         && ((this.etaRelevanceData == null) ? (that.etaRelevanceData == null) : this.etaRelevanceData.equals(that.etaRelevanceData))
         && this.views.equals(that.views)
         && ((this.destination == null) ? (that.destination == null) : this.destination.equals(that.destination))
         && ((this.geofences == null) ? (that.geofences == null) : this.geofences.equals(that.geofences))
         && ((this.estimate == null) ? (that.estimate == null) : this.estimate.equals(that.estimate))
         && ((this.tripSummary == null) ? (that.tripSummary == null) : this.tripSummary.equals(that.tripSummary));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached. The fields are final, so the cached value stays
      // valid while the referenced objects are unchanged.
      if (!$hashCodeMemoized) {
        // Each field is mixed in as h = h * 1000003 ^ fieldHash, and a null field adds 0. For
        // example, Data with null trips gives 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= tripId.hashCode();
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= startedAt.hashCode();
        h *= 1000003;
        h ^= (completedAt == null) ? 0 : completedAt.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (etaRelevanceData == null) ? 0 : etaRelevanceData.hashCode();
        h *= 1000003;
        h ^= views.hashCode();
        h *= 1000003;
        h ^= (destination == null) ? 0 : destination.hashCode();
        h *= 1000003;
        h ^= (geofences == null) ? 0 : geofences.hashCode();
        h *= 1000003;
        h ^= (estimate == null) ? 0 : estimate.hashCode();
        h *= 1000003;
        h ^= (tripSummary == null) ? 0 : tripSummary.hashCode();
        // $hashCode is written before the flag. Both are volatile, so a thread that sees the flag
        // true also sees the stored hash. Swapping the two writes could let another thread return
        // the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      /**
       * These nested mappers are created once per GetTrip.Mapper and reused for every trip it
       * maps.
       */
      final Eta_relevance_data.Mapper etaRelevanceDataFieldMapper = new Eta_relevance_data.Mapper();

      final Views.Mapper viewsFieldMapper = new Views.Mapper();

      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      final Geofence.Mapper geofenceFieldMapper = new Geofence.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      final Trip_summary.Mapper tripSummaryFieldMapper = new Trip_summary.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String tripId = reader.readString(fields[1]);
        final String deviceId = reader.readString(fields[2]);
        final String startedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String completedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        // The status arrives as a plain string. TripStatus.valueOf throws IllegalArgumentException
        // for a name with no matching constant, so a new server-side status fails the whole trip
        // mapping. A null string leaves status null, which the constructor rejects.
        final String statusStr = reader.readString(fields[6]);
        final TripStatus status;
        if (statusStr != null) {
          status = TripStatus.valueOf(statusStr);
        } else {
          status = null;
        }
        final Eta_relevance_data etaRelevanceData = reader.readObject(fields[7], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return etaRelevanceDataFieldMapper.map(reader);
          }
        });
        // views is a required object. A null from the reader is rejected by the constructor, not
        // here.
        final Views views = reader.readObject(fields[8], new ResponseReader.ObjectReader<Views>() {
          @Override
          public Views read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        final Destination destination = reader.readObject(fields[9], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        // Each list element is read as an object through the shared geofenceFieldMapper.
        final List<Geofence> geofences = reader.readList(fields[10], new ResponseReader.ListReader<Geofence>() {
          @Override
          public Geofence read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Geofence>() {
              @Override
              public Geofence read(ResponseReader reader) {
                return geofenceFieldMapper.map(reader);
              }
            });
          }
        });
        final Estimate estimate = reader.readObject(fields[11], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        final Trip_summary tripSummary = reader.readObject(fields[12], new ResponseReader.ObjectReader<Trip_summary>() {
          @Override
          public Trip_summary read(ResponseReader reader) {
            return tripSummaryFieldMapper.map(reader);
          }
        });
        return new GetTrip(typename, tripId, deviceId, startedAt, completedAt, metadata, status, etaRelevanceData, views, destination, geofences, estimate, tripSummary);
      }
    }
  }

  /**
   * Root response data holding the getTrips list.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the getTrips argument "input" to the operation variable named
     * "input". That name must match the key put into Variables.valueMap.
     */
    static final ResponseField[] fields = {
      ResponseField.forList("getTrips", "getTrips", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
       .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Cached lazily like the hash; the result is stable because trips is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Nullable
    final List<GetTrip> trips;

    /**
     * The top-level field is optional, so trips may be null as well as empty.
     */
    public Data(@Nullable List<GetTrip> trips) {
      this.trips = trips;
    }

    @Nullable
    public List<GetTrip> getTrips() {
      return this.trips;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(fields[0], trips, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each item is cast to GetTrip, so the list must hold only GetTrip values.
              listItemWriter.writeObject(((GetTrip) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getTrips=" + trips
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares only trips; the memoized string and hash fields take no part in equality.
      if (o instanceof GetTripsQuery.Data) {
        GetTripsQuery.Data that = (GetTripsQuery.Data) o;
        return ((this.trips == null) ? (that.trips == null) : this.trips.equals(that.trips));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (trips == null) ? 0 : trips.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTripsQuery.Data> {
      final GetTrip.Mapper tripFieldMapper = new GetTrip.Mapper();

      @Override
      public GetTripsQuery.Data map(ResponseReader reader) {
        // A single tripFieldMapper maps every element of the list.
        final List<GetTrip> trips = reader.readList(fields[0], new ResponseReader.ListReader<GetTrip>() {
          @Override
          public GetTrip read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetTrip>() {
              @Override
              public GetTrip read(ResponseReader reader) {
                return tripFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetTripsQuery.Data(trips);
      }
    }
  }

  /**
   * Collects the optional filter before build(). The constructor is package-private, so instances
   * are created from within this package.
   */
  public static final class Builder {
    @Nullable
    private TripsFilterInput input;

    Builder() {
    }

    /**
     * Null is accepted and is passed through to the Variables as a null input.
     */
    public Builder input(@Nullable TripsFilterInput input) {
      this.input = input;
      return this;
    }

    public GetTripsQuery build() {
      return new GetTripsQuery(input);
    }
  }

  /**
   * Variables for the query, keyed by the name used in the argument map of Data.fields.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so it is left out of Java serialization. LinkedHashMap keeps the insertion order
     * of the keys.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    private final TripsFilterInput input;

    Variables(@Nullable TripsFilterInput input) {
      this.input = input;
      // The key is put even when input is null, so valueMap always holds exactly one entry.
      this.valueMap.put("input", input);
    }

    @Nullable
    public TripsFilterInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot change the stored variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null input is written as an explicit null object under "input".
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }
}
