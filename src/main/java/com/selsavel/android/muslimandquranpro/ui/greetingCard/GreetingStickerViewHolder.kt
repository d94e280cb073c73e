/*
 * Holds one sticker cell, with binding.primary as its item view, and carries the Context and click
 * callback that the adapter uses when it binds the cell.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.quran.ui.ItemHolder
import app.prayer.state.CollectionUtils

class GreetingStickerViewHolder(
    val context: Context,
    val binding: ItemHolder,
    @JvmField
    val clickListener: (Int, String) -> Any?
) : RecyclerView.ViewHolder(binding.primary as RelativeLayout) {
    /**
     * This list is indexed by category id minus 1, so entry order decides which drawables each
     * category uses. The adapter lowercases each name, which makes mixed case here harmless.
     */
    val stickerNames = CollectionUtils.asList(
        "AhlanWasahlan",
        "Alhamdullilah",
        "AllahuAkbar",
        "Ameen",
        "Asalamalakim",
        "Bismillah",
        "EidUlFitar",
        "Barakallah",
        "EidMIladSaeed",
        "EidUlAzha",
        "EidMIladNabi",
        "InshAllah",
        "inallahwainailayhirajiun",
        "JazakAllah",
        "JumaaMubaraka",
        "lahawlawalaquwwata",
        "KulluAmWaAntumBikhair",
        "LabbaikAllahomLabbaik",
        "Mashallah",
        "Manjadawajada",
        "youmearfa",
        "rabbizidniilma",
        "subhanallah",
        "jazakallahkhair",
        "laillahaillah",
        "ramadanmubarak",
        "RamadanKareem"
    )

}
