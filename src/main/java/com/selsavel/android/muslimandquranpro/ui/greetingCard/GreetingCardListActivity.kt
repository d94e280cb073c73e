/*
 * Shows the stored greeting card templates in a list and opens the card editor when a row is
 * tapped. onCreate sets up the back button, the list and its adapter, then observes the view
 * model's templates. Each emission replaces the templates field, shows or hides the empty layout
 * and refreshes the rows. The inner adapter reads that same field for both the row count and
 * binding.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import viewmodel.TemplateViewModel

/**
 * The stored greeting card templates, one row each under its background's name; a row opens the
 * card editor with that template, as the stickers screen opens one.
 */
class GreetingCardListActivity : AppCompatActivity() {
    lateinit var templateViewModel: TemplateViewModel
    /**
     * Starts empty, so the adapter reports zero rows before the first emission. Only the observer
     * replaces it.
     */
    var templates: List<TemplateWithProperties> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting_card_list)
        findViewById<View>(R.id.action_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_data)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = TemplateListAdapter()
        list.adapter = adapter
        templateViewModel = ViewModelProvider(this)[TemplateViewModel::class.java]
        // A null emission is treated as an empty list, which shows the empty layout and clears
        // every row.
        templateViewModel.templates.observe(this) { stored ->
            templates = stored ?: emptyList()
            findViewById<View>(R.id.layout_empty).visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
            // Rebinds every row, since the new list may differ from the old one at any position.
            adapter.notifyDataSetChanged()
        }
    }

    inner class TemplateListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each row uses the platform's one-line item layout, whose root is the TextView that
         * onBindViewHolder casts.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun getItemCount() = templates.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // position indexes the same templates field that getItemCount read, so the count and
            // the rows stay in step.
            val template = templates[position]
            (holder.itemView as TextView).text = template.template.backgroundImage
            holder.itemView.setOnClickListener {
                // The whole template is passed under the "template" key, so the editor must read
                // that same key.
                startActivity(Intent(this@GreetingCardListActivity, GreetingCardActivity::class.java).putExtra("template", template))
            }
        }
    }
}
