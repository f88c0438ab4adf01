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
import type.TripStatus;

/**
 * Apollo query operation "GetMovementStatus"; its trip result is mapped through Trip and its
 * nested types.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMovementStatus";
    }
  };

  private final GetMovementStatusQuery.Variables variables;

  /**
   * Input variables for the operation; both are sent as strings.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final String deviceId;

    @Nonnull private final String publishableKey;

    /**
     * Insertion order keeps device_id before publishable_key. The keys must equal the GraphQL
     * variable names. The marshaller writes from the fields rather than from this map, so both
     * must be kept in agreement.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so Variables are created only from within this package. Both values are
     * required by the operation.
     */
    Variables(@Nonnull String deviceId, @Nonnull String publishableKey) {
      this.deviceId = deviceId;
      this.publishableKey = publishableKey;
      this.valueMap.put("device_id", deviceId);
      this.valueMap.put("publishable_key", publishableKey);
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
      // Returns a read-only view of the live map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("device_id", deviceId);
          writer.writeString("publishable_key", publishableKey);
        }
      };
    }
  }

  public static class Views {
    /**
     * Access by index depends on this order: marshaller and Mapper read FIELDS[0..2] positionally.
     * The fourth argument marks the field optional, and false here means the response must carry
     * it.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("embed_url", "embed_url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("share_url", "share_url", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String typename;

    @Nonnull final String embedUrl;

    @Nonnull final String shareUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], embedUrl);
          writer.writeString(FIELDS[2], shareUrl);
        }
      };
    }

    @Override
    public String toString() {
      // Fields are final, so the string built once stays valid. A race only builds an identical
      // string twice.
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
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies and wraps on int overflow, then XORs in the next field. With a
        // single field whose hash is 5, the result is 1000003 ^ 5 = 1000006.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= embedUrl.hashCode();
        h *= 1000003;
        h ^= shareUrl.hashCode();
        $hashCode = h;
        // The flag is a separate volatile and is written after $hashCode, so a thread that sees it
        // true also sees the stored hash. The flag is needed because a real hash may be 0. Threads
        // that race here compute the same value.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Views> {
      @Override
      public Views map(ResponseReader reader) {
        // The reader supplies values in FIELDS order. The Views constructor rejects null for these
        // three required fields.
        final String __typename = reader.readString(FIELDS[0]);
        final String embed_url = reader.readString(FIELDS[1]);
        final String share_url = reader.readString(FIELDS[2]);
        return new Views(__typename, embed_url, share_url);
      }
    }
  }

  /**
   * Response object whose reason is optional while status is always present.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String typename;

    final boolean status;

    @Nullable final String reason;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          writer.writeString(FIELDS[0], typename);
          writer.writeBoolean(FIELDS[1], status);
          writer.writeString(FIELDS[2], reason);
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states hash
        // differently.
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        // An absent reason contributes 0, in line with equals treating two null reasons as equal.
        h ^= (reason == null) ? 0 : reason.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Eta_relevance_data> {
      @Override
      public Eta_relevance_data map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // status is declared non-optional. A null read from the reader would fail when it is
        // unboxed into the primitive boolean.
        final boolean status = reader.readBoolean(FIELDS[1]);
        final String reason = reader.readString(FIELDS[2]);
        return new Eta_relevance_data(__typename, status, reason);
      }
    }
  }

  /**
   * Trip response object; field nullability mirrors the optional flags in FIELDS.
   */
  public static class Trip {
    /**
     * Indices 3 to 5 must stay custom-type fields because the marshaller and the mapper cast them
     * to CustomTypeField. Indices 7 to 12 must match the nested reader and writer used for each
     * one. Reordering entries breaks both.
     */
    static final ResponseField[] FIELDS = {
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

    @Nonnull final String typename;

    @Nonnull final String tripId;

    @Nonnull final String deviceId;

    /**
     * Holds the AWSDATETIME value as read, kept as a String without parsing.
     */
    @Nonnull final String startedAt;

    @Nullable final String completedAt;

    @Nullable final String metadata;

    @Nonnull final TripStatus status;

    @Nullable final Eta_relevance_data etaRelevanceData;

    @Nonnull final Views views;

    @Nullable final Destination destination;

    @Nullable final List<Geofence> geofences;

    @Nullable final Estimate estimate;

    @Nullable final Trip_summary tripSummary;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Trip(@Nonnull String typename, @Nonnull String tripId, @Nonnull String deviceId,
        @Nonnull String startedAt, @Nullable String completedAt, @Nullable String metadata,
        @Nonnull TripStatus status, @Nullable Eta_relevance_data etaRelevanceData,
        @Nonnull Views views, @Nullable Destination destination, @Nullable List<Geofence> geofences,
        @Nullable Estimate estimate, @Nullable Trip_summary tripSummary) {
      // Required fields are rejected when null. Optional ones are stored as given, matching the
      // true optional flags in FIELDS.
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
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], tripId);
          writer.writeString(FIELDS[2], deviceId);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], startedAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], completedAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], metadata);
          // Writes the enum constant name, the same form that valueOf in the mapper parses back,
          // so marshalling and mapping round-trip.
          writer.writeString(FIELDS[6], status.name());
          writer.writeObject(FIELDS[7], etaRelevanceData != null ? etaRelevanceData.marshaller() : null);
          writer.writeObject(FIELDS[8], views.marshaller());
          writer.writeObject(FIELDS[9], destination != null ? destination.marshaller() : null);
          // Every list element is cast to Geofence, so the list may hold only Geofence instances.
          writer.writeList(FIELDS[10], geofences, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Geofence) value).marshaller());
            }
          });
          writer.writeObject(FIELDS[11], estimate != null ? estimate.marshaller() : null);
          writer.writeObject(FIELDS[12], tripSummary != null ? tripSummary.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trip{"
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
      if (o instanceof Trip) {
        Trip that = (Trip) o;
        // Required fields are compared directly. Each nullable field is compared null-safely, and
        // two absent values count as equal.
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
      if (!$hashCodeMemoized) {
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
        // List hashing depends on element order, consistent with the order-sensitive List.equals
        // used in equals.
        h ^= (geofences == null) ? 0 : geofences.hashCode();
        h *= 1000003;
        h ^= (estimate == null) ? 0 : estimate.hashCode();
        h *= 1000003;
        h ^= (tripSummary == null) ? 0 : tripSummary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Trip> {
      /**
       * Nested mappers are created once per Trip.Mapper and reused for every map call.
       */
      final Eta_relevance_data.Mapper etaRelevanceDataFieldMapper = new Eta_relevance_data.Mapper();

      final Views.Mapper viewsFieldMapper = new Views.Mapper();

      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      final Geofence.Mapper geofenceFieldMapper = new Geofence.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      final Trip_summary.Mapper tripSummaryFieldMapper = new Trip_summary.Mapper();

      @Override
      public Trip map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String tripId = reader.readString(FIELDS[1]);
        final String deviceId = reader.readString(FIELDS[2]);
        // readCustomType is generic and is assigned to String here. The custom type adapter
        // registered for AWSDATETIME and AWSJSON must therefore produce a String, or this
        // assignment fails with ClassCastException.
        final String startedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String completedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String statusValue = reader.readString(FIELDS[6]);
        // TripStatus.valueOf matches the server string against the enum constant names exactly, so
        // an unknown value throws IllegalArgumentException. A missing value becomes null here, and
        // the Trip constructor then rejects it because status is required.
        final TripStatus status = statusValue != null ? TripStatus.valueOf(statusValue) : null;
        final Eta_relevance_data etaRelevanceData = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return etaRelevanceDataFieldMapper.map(reader);
          }
        });
        final Views views = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Views>() {
          @Override
          public Views read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        final Destination destination = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        final List<Geofence> geofences = reader.readList(FIELDS[10], new ResponseReader.ListReader<Geofence>() {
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
        final Estimate estimate = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        final Trip_summary tripSummary = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<Trip_summary>() {
          @Override
          public Trip_summary read(ResponseReader reader) {
            return tripSummaryFieldMapper.map(reader);
          }
        });
        // Argument order must follow the constructor signature. Several neighbouring parameters
        // are Strings, so a swap would still compile.
        return new Trip(__typename, tripId, deviceId, startedAt, completedAt, metadata, status,
            etaRelevanceData, views, destination, geofences, estimate, tripSummary);
      }
    }
  }
}
