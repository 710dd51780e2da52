package com.application.continuex.features.main.timeline.data.data

import com.application.continuex.core.network.ElementTypeAdapterFactory

class TimelineAdapterFactory : ElementTypeAdapterFactory(TimelineCard::class.java, ::TimelineTypeAdapter)
