package com.brivovex.utils.event_bus;

//new user logged in
public class LoginEvent {
}
