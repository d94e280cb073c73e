/*
 * Wraps the generic type ArrayList<Int> in a Guava TypeToken so a list of ids keeps its element
 * type.
 */
package com.selsavel.android.muslimandquranpro.data1.local

import com.google.common.reflect.TypeToken

class MosqueImagesType : TypeToken<ArrayList<Int>>()
