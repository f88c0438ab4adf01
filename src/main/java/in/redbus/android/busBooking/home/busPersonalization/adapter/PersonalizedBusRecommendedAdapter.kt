/*
 * Inflates one PersonalizedBusRecommendedItemBinding per holder and fills it from the Card at the
 * same index on each bind. The card list is fixed at construction.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.rbFb.cardService.Card
import `in`.redbus.android.databinding.PersonalizedBusRecommendedItemBinding

/**
 * Recommended bus cards of the bus home, filled as OTBCardView fills a card; quick book reports the
 * card to [listener] with its position.
 */
class PersonalizedBusRecommendedAdapter(
    private val cards: List<Card>,
    private val listener: OTBCardView.OTBCardListener
) : RecyclerView.Adapter<PersonalizedBusRecommendedAdapter.CardHolder>() {

    class CardHolder(val binding: PersonalizedBusRecommendedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(PersonalizedBusRecommendedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        // The title reads source, then " to ", then destination, e.g. "Pune to Goa".
        holder.binding.fbSourceDestTxt.text = card.srcName + " to " + card.destName
        holder.binding.busType.text = card.busType
        holder.binding.bpName.text = card.bpName
        holder.binding.dpName.text = card.dpName
        // Reports the card's name, the card itself and the holder's position at click time. Only
        // the quick book button gets a listener here.
        holder.binding.fbQuickBook.setOnClickListener { listener.onCardSelected(card.cardName, card, holder.adapterPosition) }
    }
}
