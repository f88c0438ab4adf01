/*
 * Holds a user's hotel filter and sort choices and applies them to a hotel list. filterHotels
 * copies the input list, runs seven filters that each remove non-matching hotels in place, sorts
 * what is left by sortOrder, then sends one analytics event per active filter. Price bounds are
 * checked against the lowest and highest costs read from the NewHotelsFilterModel singleton, so a
 * bound equal to those limits counts as unset. copy moves these settings into another instance,
 * and isFilterApplied reports whether any filter, or the location sort, is active.
 */
package in.redbus.android.hotel.srpv2.model;

import com.google.android.gms.location.places.Place;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.srpv2.fragment.SortFragment;
import in.redbus.android.hotel.utils.HotelUtils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@EvdezoInclude
public class NewHotelsFilter {
	/**
	 * When null, the location sort leaves the filtered order unchanged.
	 */
	public Place userSelectedLocation = null;
	public int sortOrder = SortFragment.SORT_ORDER_RECOMMENDATION;
	/**
	 * The list reference is fixed but its contents are not: filterRatings adds or removes "0"
	 * here, so running filterHotels changes this list.
	 */
	public final ArrayList<String> ratings = new ArrayList<>();
	
	public ArrayList<Filterable> locationIds = new ArrayList<>();
	public ArrayList<Filterable> propertyTypes = new ArrayList<>();
	public ArrayList<Filterable> amenities = new ArrayList<>();
	/**
	 * -1 means unset; the price filter runs only when both bounds are set.
	 */
	public int minPrice = -1;
	public int maxPrice = -1;
	public boolean sixAmCheckIn = false;
	public boolean redHotels = false;
	public List<Filterable> trackEvents = new ArrayList<>();

	public NewHotelsFilter() {
	}

	/**
	 * Flips isEnabled on each tracked entry, so calling it twice restores the original state.
	 */
	public void revertEvents() {
		for (Filterable f : trackEvents) {
			f.isEnabled = !f.isEnabled;
		}
	}

    /**
     * Sends one event per active category. A price event needs a set bound that differs from the
     * model's extreme: with lowest 800, highest 5000, minPrice 800 and maxPrice 3000, the max
     * differs and "price" is sent.
     */
    private void trackAppliedFilters() {
        if (redHotels) {
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("redHotels");
        }
        if (sixAmCheckIn) RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("sixAm");
        if (ratings.size() > 0) RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("ratings");
        if (hasEnabledFilter(locationIds)) RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("location");
        if (hasEnabledFilter(propertyTypes)) RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("property");
        if (hasEnabledFilter(amenities)) RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("amenity");

        int lowestCost = NewHotelsFilterModel.getInstance().getLowestCostHotel();
        int highestCost = NewHotelsFilterModel.getInstance().getHighestCostHotel();
        if ((minPrice != -1 && minPrice != lowestCost) || (maxPrice != -1 && maxPrice != highestCost))
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterEvent("price");

    }

    /**
     * A null or empty list, or one with no enabled entry, returns false.
     */
    private boolean hasEnabledFilter(ArrayList<Filterable> filters) {
        if (filters != null) {
            for (Filterable f : filters) {
                if (f.isEnabled) return true;
            }
        }
        return false;
    }

	/**
	 * Sorts in place. Any sort order not matched below, including 4, leaves the list as filtered.
	 */
	private void sortHotels(List<HotelsInCity> hotels) {
		switch (sortOrder) {
			// highest score first
			case SortFragment.SORT_ORDER_RECOMMENDATION:
				// Descending by score; Collections.sort is stable, so hotels with equal scores
				// keep their filtered order.
				Collections.sort(hotels, new Comparator<HotelsInCity>() {
					public int compare(HotelsInCity lhs, HotelsInCity rhs) {
						if (lhs.getHotelInfo().getScore() < rhs.getHotelInfo().getScore())
							return 1;
						else if (lhs.getHotelInfo().getScore() > rhs.getHotelInfo().getScore())
							return -1;
						else if (lhs.getHotelInfo().getScore() == rhs.getHotelInfo().getScore())
							return 0;
						else
							return 0;
					}
				});
				break;

			// lowest price first
			case SortFragment.SORT_ORDER_LOW_TO_HIGH:
				Collections.sort(hotels, new Comparator<HotelsInCity>() {
					public int compare(HotelsInCity lhs, HotelsInCity rhs) {
						if (lhs.getChg().getMinimumPrice() < rhs.getChg().getMinimumPrice())
							return -1;
						else if (lhs.getChg().getMinimumPrice() > rhs.getChg().getMinimumPrice())
							return 1;
						else if (lhs.getChg().getMinimumPrice() == rhs.getChg().getMinimumPrice())
							return 0;
						else
							return 0;
					}
				});
				HotelUtils.reorderPriceSortedHotels(hotels);
				break;

			// highest price first
			case SortFragment.SORT_ORDER_HIGH_TO_LOW:
				Collections.sort(hotels, new Comparator<HotelsInCity>() {
					public int compare(HotelsInCity lhs, HotelsInCity rhs) {
						if (lhs.getChg().getMinimumPrice() > rhs.getChg().getMinimumPrice())
							return -1;
						else if (lhs.getChg().getMinimumPrice() < rhs.getChg().getMinimumPrice())
							return 1;
						else if (lhs.getChg().getMinimumPrice() == rhs.getChg().getMinimumPrice())
							return 0;
						else
							return 0;
					}
				});
				HotelUtils.reorderPriceSortedHotels(hotels);
				break;

			case 4:
				break;
			// nearest to the selected location first; hotels without coordinates go last
			case SortFragment.SORT_ORDER_LOCATION:
				// Without a selected location, no distances are set and the order is kept.
				if (userSelectedLocation != null) {
					List<HotelsInCity> noLatLong = new ArrayList<HotelsInCity>();
					for (int i = 0; i < hotels.size(); i++) {
						HotelsInCity cityModel = hotels.get(i);
						// Resets the distance first so a hotel without coordinates does not keep a
						// distance from an earlier run.
						cityModel.getHotelInfo().setDistFromLocation(0.0);

						// Coordinates count as present only when both are strictly positive.
						if (cityModel.getHotelInfo().getLattitude() > 0 && cityModel.getHotelInfo().getLongitude()  > 0) {
							String dis = HotelUtils.getInstance().distance(userSelectedLocation.getLatLng().latitude, userSelectedLocation.getLatLng().longitude,
									cityModel.getHotelInfo().getLattitude() , cityModel.getHotelInfo().getLongitude());
							// The distance comes back as a String; a non-numeric value would throw
							// NumberFormatException here.
							Double distance = Double.parseDouble(dis);

							// A hotel exactly at the selected point gets 0.1, so within this
							// method only coordinate-less hotels keep 0.0.
							if (distance == 0) distance = 0.1;
							cityModel.getHotelInfo().setDistFromLocation(distance);
						} else {
							noLatLong.add(cityModel);
							// Decrementing after removal revisits the element that shifted into
							// slot i: in [A,B,C] with B lacking coordinates, B is removed at i=1,
							// C moves to 1, and the loop checks index 1 again.
							hotels.remove(i);
							i--;
						}
					}

					Collections.sort(hotels, new Comparator<HotelsInCity>() {
						@Override
						public int compare(HotelsInCity lhs, HotelsInCity rhs) {
							// Ascending distance, nearest first.
							return lhs.getHotelInfo().getDistFromLocation().compareTo(rhs.getHotelInfo().getDistFromLocation());
						}
					});
					// Hotels without coordinates go last, in their original relative order.
					hotels.addAll(noLatLong);
					noLatLong.clear();
				}
				break;
		}
	}

	/**
	 * A null input returns an empty list with no sorting or tracking. The caller's list is not
	 * modified, but the hotel objects are shared, and the location sort writes distances onto
	 * them.
	 */
	public List<HotelsInCity> filterHotels(List<HotelsInCity> originalHotels) {
		List<HotelsInCity> visibleHotels = new ArrayList<HotelsInCity>();

		if (originalHotels != null) {
			visibleHotels.addAll(originalHotels);
			filterSixAmCheckIn(visibleHotels);
			filterRedHotels(visibleHotels);
			filterPriceRange(visibleHotels);
			filterRatings(visibleHotels);
			filterPropertyTypes(visibleHotels);
			filterLocations(visibleHotels);
			filterAmenities(visibleHotels);

			sortHotels(visibleHotels);
			trackAppliedFilters();
		}
		return visibleHotels;
	}

	private void filterRedHotels(List<HotelsInCity> visibleHotels) {
		if (redHotels) {
			for (int i = 0; i < visibleHotels.size(); i++) {
				HotelsInCity hotelsInCity = visibleHotels.get(i);
				if (!hotelsInCity.getHotelInfo().isRedHotel()) {
					visibleHotels.remove(hotelsInCity);
					i--;
				}
			}
		}
	}

	private void filterSixAmCheckIn(List<HotelsInCity> visibleHotels) {
		if (sixAmCheckIn) {
			for (int i = 0; i < visibleHotels.size(); i++) {
				HotelsInCity hotelsInCity = visibleHotels.get(i);
				// A hotel with no addons summary is removed, as is one without early check-in.
				if (hotelsInCity.getHotelInfo().getAddonsSummary() == null || !hotelsInCity.getHotelInfo().getAddonsSummary().isEarlyCheckIn()) {
					visibleHotels.remove(hotelsInCity);
					i--;
				}
			}
		}
	}

	/**
	 * Keeps a hotel if its hotel type contains any enabled property value; if no entry is enabled,
	 * nothing is removed.
	 */
	private void filterPropertyTypes(List<HotelsInCity> visibleHotels) {
		for (int i = 0; i < visibleHotels.size(); i++) {
			HotelsInCity hotel = visibleHotels.get(i);
			boolean filterSelected = false;
			boolean toBeFiltered = true;
			for (int j = 0; j < propertyTypes.size(); j++) {
				if (propertyTypes.get(j).isEnabled) {
					filterSelected = true;
					if (hotel.getHotelInfo().getHotelType().contains(propertyTypes.get(j).getValue())) {
						toBeFiltered = false;
						// One match is enough, so the scan stops.
						break;
					}
				}
			}
			if ((filterSelected) && toBeFiltered) {
				visibleHotels.remove(hotel);
				i--;
			}
		}
	}

	/**
	 * Same any-match rule as property types, but compares each enabled entry's key against the
	 * hotel's location ID.
	 */
	private void filterLocations(List<HotelsInCity> visibleHotels) {
		for (int i = 0; i < visibleHotels.size(); i++) {
			HotelsInCity hotel = visibleHotels.get(i);
			boolean filterSelected = false;
			boolean toBeFiltered = true;
			for (int j = 0; j < locationIds.size(); j++) {
				if (locationIds.get(j).isEnabled) {
					filterSelected = true;
					if (hotel.getHotelInfo().getLocationID().contains(locationIds.get(j).getKey())) {
						toBeFiltered = false;
						break;
					}
				}
			}

			if ((filterSelected) && toBeFiltered) {
				visibleHotels.remove(hotel);
				i--;
			}
		}
	}

	private void filterRatings(List<HotelsInCity> visibleHotels) {

		// a selected rating of "1" also keeps hotels rated "0"
		if (ratings.contains("1")) {
			if (!ratings.contains("0")) {
				ratings.add("0");
			}
		} else {
			// Clears a "0" left over from an earlier run in which "1" was selected.
			if (ratings.contains("0")) {
				ratings.remove("0");
			}
		}
		// An empty list disables the rating filter.
		if (ratings.size() > 0) {
			for (int i = 0; i < visibleHotels.size(); i++) {
				HotelsInCity hotelsInCity = visibleHotels.get(i);
				// Ratings are compared as strings built with String.valueOf on the hotel's rating.
				if (!ratings.contains(String.valueOf(hotelsInCity.getHotelInfo().getHotelRating()))) {
					visibleHotels.remove(hotelsInCity);
					i--;
				}
			}
		}
	}

	private void filterPriceRange(List<HotelsInCity> visibleHotels) {
		// Both bounds are inclusive: with min 1000 and max 3000, a hotel at 1000 stays and one at
		// 3001 is removed.
		if (minPrice != -1 && maxPrice != -1 ) {
			for (int i = 0; i < visibleHotels.size(); i++) {
				HotelsInCity hotel = visibleHotels.get(i);
				if (hotel.getChg().getMinimumPrice() < minPrice) {
					visibleHotels.remove(hotel);
					i--;

				} else if (hotel.getChg().getMinimumPrice() > maxPrice) {
					visibleHotels.remove(hotel);
					i--;
				}
			}
		}
	}

	/**
	 * Unlike the other list filters, a hotel must contain every enabled amenity key: with wifi and
	 * pool enabled, a hotel with only wifi is removed.
	 */
	private void filterAmenities(List<HotelsInCity> visibleHotels) {
		for (int i = 0; i < visibleHotels.size(); i++) {
			HotelsInCity hotel = visibleHotels.get(i);
			boolean filterSelected = false;
			boolean toBeFiltered = true;
			for (int j = 0; j < amenities.size(); j++) {
				if (amenities.get(j).isEnabled) {
					filterSelected = true;
					if (hotel.getHotelInfo().getFm().contains(amenities.get(j).getKey())) {
						toBeFiltered = false;
					} else {
						toBeFiltered = true;
						// The first missing amenity decides removal, so the scan stops.
						break;
					}
				}
			}
			if ((filterSelected) && toBeFiltered) {
				visibleHotels.remove(hotel);
				i--;
			}
		}
	}


	/**
	 * The lists are appended to, not replaced, so dest should start empty to avoid duplicates. The
	 * Filterable objects are shared, so toggling isEnabled through one instance affects the other.
	 * trackEvents is not copied.
	 */
	public void copy(NewHotelsFilter dest) {
		dest.sortOrder = this.sortOrder;
		dest.userSelectedLocation = this.userSelectedLocation;
		dest.amenities.addAll(this.amenities);
		dest.ratings.addAll(this.ratings);
		dest.locationIds.addAll(this.locationIds);
		dest.propertyTypes.addAll(this.propertyTypes);
		dest.minPrice = this.minPrice;
		dest.maxPrice = this.maxPrice;
		dest.sixAmCheckIn = this.sixAmCheckIn;
		dest.redHotels = this.redHotels;
	}

	/**
	 * Any rating returns true at once. Otherwise a set price bound differing from the model's
	 * extreme, either flag, or any enabled location, property or amenity entry returns true.
	 * Failing all of these, only the location sort counts as applied.
	 */
	public boolean isFilterApplied() {
		if (ratings.size() > 0) {
			return true;
		} else {
			// These locals shadow the fields, hence the this. prefix below. For example, maxPrice
			// 5000 equal to the highest cost does not count as a filter.
			int minPrice = NewHotelsFilterModel.getInstance().getLowestCostHotel();
			int maxPrice = NewHotelsFilterModel.getInstance().getHighestCostHotel();
			if (this.minPrice == -1 || this.minPrice == minPrice) {
				if (this.maxPrice == -1 || this.maxPrice == maxPrice) {
					if(redHotels){
						return true;
					}
					if (sixAmCheckIn) {
						return true;
					}
					for (Filterable location : locationIds) {
						if (location.isEnabled) return true;
					}
					for (Filterable property : propertyTypes) {
						if (property.isEnabled) return true;
					}
					for (Filterable amenity : amenities) {
						if (amenity.isEnabled) return true;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
			return sortOrder == SortFragment.SORT_ORDER_LOCATION;
		}
	}
}
