package eu.talmevio.iptv

import android.app.Application

/**
 * The application: the service locator that the screens, view models and workers read. Each part
 * of the program adds its members here as it joins the build.
 */
class TalmevioApplication : Application()
