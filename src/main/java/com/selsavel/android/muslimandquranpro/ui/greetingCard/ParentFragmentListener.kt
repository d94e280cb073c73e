package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.DialogInterface

/** DialogClickListener under the name the templates sheet and the zakat screen give it. */
class ParentFragmentListener(target: Any, type: Int) : DialogInterface.OnClickListener by DialogClickListener(target, type)
