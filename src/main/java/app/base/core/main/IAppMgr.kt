/*
 * Startup hook that takes the Application so an implementation can set up its managers.
 */
package app.base.core.main

import android.app.Application

interface IAppMgr {
    fun init(application: Application)
}
