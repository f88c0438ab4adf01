package com.lorralin.feature.seatlayout.country.india.screens
