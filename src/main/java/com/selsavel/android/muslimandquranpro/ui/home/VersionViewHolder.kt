/*
 * Holds the header row; first is its root layout, and HomeAdapter3 writes versionText into second
 * on each bind.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.AndroidHelper

class VersionViewHolder(val binding: AndroidHelper, val versionText: String) :
    RecyclerView.ViewHolder(binding.first as ConstraintLayout)
