/*
 * Keeps the generic BaseBean<List<JokeBean>> type, lost to erasure otherwise, for JokePresenter's
 * Gson parse.
 */
package app.gold.joke

import cm.largeboard.bean.BaseBean
import cm.largeboard.bean.JokeBean
import com.google.gson.reflect.TypeToken

class JokeListType : TypeToken<BaseBean<List<JokeBean>>>()
