/*
 * Empty marker interface: it declares no members for implementors to provide.
 */
package com.lorralin.core.entities.common.resume

interface ResumeSessionModelInterface
