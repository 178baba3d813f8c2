/*
 * Argument bundle keys; NewsFragment stores and reads its channel id array under CHANNELS_KEY.
 */
package app.news

const val CHANNELS_KEY = "param1"
const val PARAM2_KEY = "param2"
