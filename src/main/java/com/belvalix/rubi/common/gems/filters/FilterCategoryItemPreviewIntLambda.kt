/*
 * A private (Int) -> Unit object whose invoke ignores its argument.
 */
package com.belvalix.rubi.common.gems.filters

private object FilterCategoryItemPreviewIntLambda : (Int) -> Unit
{
	override fun invoke(p1: Int)
	{

	}
}
