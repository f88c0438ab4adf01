/*
 * A holder of parsed home content with getters only: the outer object wraps one Data, and Data
 * holds four separate lists, three of nested item types and one of plain strings. Nothing here
 * sorts or filters; the caller reads the active flags and priorities and decides order and
 * visibility itself. Unset fields keep Java defaults, so a list or image may be null, a flag false
 * and a priority 0.
 */
package in.redbus.android.data.objects.hotel;

import java.util.List;

/**
 * The hotel home page's fixed content: promo carousel, trending destinations, top hotel deals and
 * messaging tiles. Each tile kind has an active flag and a priority the home screen sorts by.
 */
public class HomePageStatics {
    /**
     * Null until filled, so callers must check getData() before reading any list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Carousel> carousel;
        private List<Destinations> destinations;
        private List<TopHotelDeals> topHotelDeals;
        /**
         * Messaging tiles are bare strings, with no active flag or priority of their own.
         */
        private List<String> messaging;

        public List<Carousel> getCarousel() {
            return carousel;
        }

        public List<Destinations> getDestinations() {
            return destinations;
        }

        public List<TopHotelDeals> getTopHotelDeals() {
            return topHotelDeals;
        }

        public List<String> getMessaging() {
            return messaging;
        }

        public static class Carousel {
            private ImgUrl imgUrl;
            /**
             * Here the flag field is named active and read through isActive(); Destinations and
             * TopHotelDeals name it isActive and read it through isIsActive().
             */
            private boolean active;
            /**
             * Priority is a plain int with no range check; two items may share a value, and an
             * unset one is 0.
             */
            private int priority;

            public ImgUrl getImgUrl() {
                return imgUrl;
            }

            public boolean isActive() {
                return active;
            }

            public int getPriority() {
                return priority;
            }

            /**
             * The carousel image is a further object holding a single string, mob, so
             * getImgUrl().getMob() needs both levels to be non-null.
             */
            public static class ImgUrl {
                private String mob;

                public String getMob() {
                    return mob;
                }
            }
        }

        public static class Destinations {
            private String cityId;
            private String cityName;
            private String imgUrl;
            private boolean isActive;
            private int priority;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public boolean isIsActive() {
                return isActive;
            }

            public int getPriority() {
                return priority;
            }
        }

        public static class TopHotelDeals {
            private String cityId;
            private String cityName;
            private String hotelId;
            private String hotelName;
            private String description;
            private String imgUrl;
            /**
             * Price is kept as text, exactly as received; no number is parsed here.
             */
            private String price;
            private boolean isActive;
            private int priority;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getHotelName() {
                return hotelName;
            }

            public String getDescription() {
                return description;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getPrice() {
                return price;
            }

            public boolean isIsActive() {
                return isActive;
            }

            public int getPriority() {
                return priority;
            }
        }
    }
}
