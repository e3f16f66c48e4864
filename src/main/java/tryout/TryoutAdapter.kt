/*
 * Binds a mixed list of title rows and ad rows for a RecyclerView. Each item's own viewType
 * decides the holder: 1 builds an ad holder and any other value builds a title holder. Binding
 * then checks both the holder class and the item class before filling the row. The adapter only
 * reads the items list and never changes it.
 */
package tryout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.pink.roses.R
import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutKeyboardAd
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle
import app.ui.layout.AdItemBinding
import app.ui.layout.TitleItemBinding
import core.ScreenHelper
import holder.AdViewHolder
import holder.TitleViewHolder

class TryoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = arrayListOf<Multiple>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            AdViewHolder(
                AdItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            TitleViewHolder(
                TitleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is TitleViewHolder) {
            // If the item at a title holder's position is not a TryoutKeyboardTitle, the row is
            // left unbound.
            val titleItem = item as? TryoutKeyboardTitle
            if (titleItem != null) {
                val context = holder.binding.root.context
                holder.binding.tvChatTime.text =
                    context.getString(R.string.tryout_title_time_format, titleItem.time)
                // Title takes at most 70% of the screen width
                holder.binding.tvChatTitle.maxWidth = (ScreenHelper.getScreenWidth(context) * 0.7f).toInt()
            }
        } else if (holder is AdViewHolder) {
            val adItem = item as? TryoutKeyboardAd
            if (adItem != null) {
                // The container is 70% of the screen width, so a 1080 px screen gives a 756 px ad
                // container. The cast below throws if the container's params are not
                // FrameLayout.LayoutParams.
                val width = (ScreenHelper.getScreenWidth(holder.binding.root.context) * 0.7f).toInt()
                val adContainer = holder.binding.adContainer
                val params = adContainer.layoutParams as FrameLayout.LayoutParams
                params.width = width
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adContainer.layoutParams = params
                adItem.ad?.showIn(holder.binding.adContainer)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
