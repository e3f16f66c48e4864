/*
 * One shared instance stands for every such row in a list.
 */
package com.bralerix.data.model

object LoadingItem : Item
