/*
 * A private (String) -> Unit object whose invoke ignores its argument.
 */
package com.belvalix.rubi.common.gems.filters

private object FilterCategoryItemPreviewStringLambda : (String) -> Unit
{
	override fun invoke(p1: String)
	{

	}
}
