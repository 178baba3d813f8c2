/*
 * Empty bean class: it declares no fields and no behavior.
 */
package cm.largeboard.bean

class UrlBean
