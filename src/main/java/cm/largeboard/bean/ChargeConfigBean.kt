/*
 * Empty bean class with no fields, so it decodes no data.
 */
package cm.largeboard.bean

class ChargeConfigBean
