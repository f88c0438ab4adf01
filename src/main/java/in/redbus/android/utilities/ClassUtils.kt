/*
 * Merges two instances of the same data class by calling its primary constructor with values taken
 * from both objects. deepMerge prefers the second object's non-null values, goes into nested data
 * classes through mergeProperty and combines Map properties key by key. shallowMerge looks only
 * one level deep and prefers the receiver's non-null values.
 */
package `in`.redbus.android.utilities

import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor

// Merges the values of a data-class property of x and y; y's values win where they are set.
fun mergeProperty(property: KProperty1<*, *>, x: Any, y: Any): Any? {
    val xProp = property.getter.call(x)
    val yProp = property.getter.call(y)

    // Both null gives null; when only one is non-null, the elvis chain below returns that object
    // unchanged.
    return if (xProp != null || yProp != null) {
        val mergedValue = if (xProp != null && yProp != null) {
            val propertiesByName = xProp::class.declaredMemberProperties.associateBy { it.name }
            val primaryConstructor = xProp::class.primaryConstructor!!

            // Rebuilds xProp's class from each constructor parameter's matching property, e.g.
            // x=(city="P", zip=null) and y=(city=null, zip="1") give (city="P", zip="1").
            primaryConstructor.callBy(
                        primaryConstructor.parameters.associateWith {
                            val property = propertiesByName[it.name]!!
                            val propValueInstance = property.returnType.classifier as KClass<*>
                            if (propValueInstance.isData){
                                mergeProperty(property,xProp,yProp)
                            }else {
                                val vp1 = property.getter.call(yProp)
                                if (vp1 != null){
                                    vp1
                                }else{
                                    property.getter.call(xProp)
                                }
                            }
                        }
                    )
        } else null

        mergedValue ?: yProp ?: xProp
    } else {
        null
    }
}

fun <T : Any> deepMerge(x: T, y: T): T {
    val propertiesByName = x::class.declaredMemberProperties.associateBy { it.name }
    val primaryConstructor = x::class.primaryConstructor!!

    return primaryConstructor.callBy(
                primaryConstructor.parameters.associateWith {
                    val property = propertiesByName[it.name]!!
                    val propValueInstance = property.returnType.classifier as KClass<*>
                    if (propValueInstance.isData){
                        mergeProperty(property,x,y)
                    } else if(propValueInstance == Map::class) {
                        // x's entries come first, so after grouping value[0] is x's and value[1]
                        // is y's; distinct drops a pair that is equal in both maps, which leaves
                        // one value for that key.
                        val temp = (((property.getter.call(x)) as Map<*,*>).asSequence() + ((property.getter.call(y)) as Map<*,*>).asSequence()).distinct()
                        // Example: x {a=1, b=2} and y {b=3} give {a=1, b=3}; a key in both maps
                        // whose values are data classes is deep-merged.
                        temp.groupBy({it.key},{it.value}).mapValues { list -> if (list.value.size == 1) list.value[0] else if (list.value[0]!!::class.isData) deepMerge(list.value[0]!!, list.value[1]!!) else list.value[1] ?: list.value[0] }
                    }else {
                        val vp1 = property.getter.call(y)
                        if (vp1 != null){
                            vp1
                        }else{
                            property.getter.call(x)
                        }
                    }
                }
            )
}

/**
 * The reified T makes T::class the static type at the call site. The receiver's non-null values
 * win over other's, and nested objects are taken whole, not merged.
 */
inline fun <reified T: Any> T.shallowMerge(other: T): T {
    val propertiesByName = T::class.declaredMemberProperties.associateBy { it.name }
    val primaryConstructor = T::class.primaryConstructor ?:
        throw IllegalArgumentException("merge type must have a primary constructor")

    return primaryConstructor.callBy(
        primaryConstructor.parameters.associateWith {
            val property = propertiesByName[it.name] ?:
            throw IllegalStateException("no declared member property found with name '${it.name}'")
            val valueThis = property.get(this)
            if (valueThis != null) {
                valueThis
            } else {
                property.get(other)
            }
        }
    )
}
