package com.application.continuex.features.main.home.v2.typeadapters

import com.application.continuex.core.network.ElementTypeAdapterFactory
import com.application.continuex.features.main.home.v2.dtos.Section

class SectionTypeAdapterFactory : ElementTypeAdapterFactory(Section::class.java, ::SectionTypeAdapter)
