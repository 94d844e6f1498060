/*
 * Two constants, EDIT_STOCK and ADD_STOCK, with ordinals 0 and 1.
 */
package xyz.fenrelia.professionalpos

enum class IntentAction {
  EDIT_STOCK, ADD_STOCK
}
