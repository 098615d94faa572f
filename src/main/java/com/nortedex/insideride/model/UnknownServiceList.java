/*
 * Mutable holder of named values, mostly doubles and ints with a few strings, plus a fixed-size
 * array of slope values sized by Constant.NUMBER_SLOPE_VALS. Each scalar has a plain getter and
 * setter that store and return the value unchanged, with no range checks. The slopes are reached
 * by index through setSlope and getSlope. Fields start at Java defaults, 0, 0.0 or null, until a
 * setter runs, so a reader cannot tell an unset value from a real zero.
 */
package com.nortedex.insideride.model;

import com.nortedex.insideride.common.Constant;

public class UnknownServiceList {

  private double mWeightView;
  private double mERGView;
  private double mSpeedModeView;
  private double mSupplyVoltageView;
  private int mForkStand;
  /**
   * Allocated once at construction with length Constant.NUMBER_SLOPE_VALS; its size never changes,
   * so valid indexes run from 0 to that length minus one.
   */
  private double mSlopes[] = new double[Constant.NUMBER_SLOPE_VALS];
  private int program_counter;
  /**
   * These three error-related ints are independent: setting reset_errors does not clear error_type
   * or error_number here.
   */
  private int error_type;
  private int error_number;
  private int reset_errors;
  private double mStabilityTime;
  private double mRRSAverageTime;

  /**
   * Int flags are stored exactly as given; nothing restricts them to 0 or 1.
   */
  private int mRRScalingOff;
  private int mMagScalingModeEnter;
  private double mGain;
  private double mSpeedStability;
  private double mPowerStability;


  /**
   * The sample count and the average are separate fields; setting one does not update the other,
   * and nothing here computes an average.
   */
  private int mNoOfSampleForPowerMovingAverage;
  private int mPowerMovingAverage;

  private double mRRS;
  private double mRRO;

  /**
   * Stored as text, unlike the double mMGO beside it; nothing in this class parses it.
   */
  private String mMGS;
  private double mMGO;
  /**
   * Stored as text; the class does not restrict it to any particular on or off values.
   */
  private String mServoOnOff;
  private int mPowerMeterPairing;

  /**
   * Pairing is an int but unpairing is a String; each has its own getter and setter, and neither
   * affects the other.
   */
  private String mPowerMeterUnPairing;
  private double mSpeedAlpha;

  private double mUnknownSetPercent;
  private double mPowerUpdateTime;
  private int mDeadBandWatts;
  private double mServoSetMicroSecond;
  private double mFitnessMachineControl;

  public double getmUnknownSetPercent() {
    return mUnknownSetPercent;
  }

  public void setmUnknownSetPercent(double mUnknownSetPercent) {
    this.mUnknownSetPercent = mUnknownSetPercent;
  }

  public int getmSetFixedPosition() {
    return mSetFixedPosition;
  }

  public void setmSetFixedPosition(int mSetFixedPosition) {
    this.mSetFixedPosition = mSetFixedPosition;
  }

  /**
   * Declared among the accessors rather than with the other fields; methods can use a field
   * declared later, so this placement changes nothing at run time.
   */
  private int mSetFixedPosition;

  public int getmCalibrate() {
    return mCalibrate;
  }

  public void setmCalibrate(int mCalibrate) {
    this.mCalibrate = mCalibrate;
  }

  private int mCalibrate;

  public int getmPowerMeterPairing() {
    return mPowerMeterPairing;
  }

  public void setmPowerMeterPairing(int mPowerMeterPairing) {
    this.mPowerMeterPairing = mPowerMeterPairing;
  }

  public String getmPowerMeterUnPairing() {
    return mPowerMeterUnPairing;
  }

  public void setmPowerMeterUnPairing(String mPowerMeterUnPairing) {
    this.mPowerMeterUnPairing = mPowerMeterUnPairing;
  }

  public double getmWeightView() {
    return mWeightView;
  }

  public void setmWeightView(double mWeightView) {
    this.mWeightView = mWeightView;
  }

  public double getmERGView() {
    return mERGView;
  }

  public void setmERGView(double mERGView) {
    this.mERGView = mERGView;
  }

  public double getmSpeedModeView() {
    return mSpeedModeView;
  }

  public void setmSpeedModeView(double mSpeedModeView) {
    this.mSpeedModeView = mSpeedModeView;
  }

  public double getmGain() {
    return mGain;
  }

  public void setmGain(double mGain) {
    this.mGain = mGain;
  }

  public double getmSpeedStability() {
    return mSpeedStability;
  }

  public void setmSpeedStability(double mSpeedStability) {
    this.mSpeedStability = mSpeedStability;
  }

  public double getmPowerStability() {
    return mPowerStability;
  }

  public double getmSpeedAlpha() {
    return mSpeedAlpha;
  }

  public void setmSpeedAlpha(double mSpeedAlpha) {
    this.mSpeedAlpha = mSpeedAlpha;
  }

  public void setmPowerStability(double mPowerStability) {
    this.mPowerStability = mPowerStability;
  }

  public int getmPowerMovingAverage() {
    return mPowerMovingAverage;
  }

  public void setmPowerMovingAverage(int mPowerMovingAverage) {
    this.mPowerMovingAverage = mPowerMovingAverage;
  }

  public double getmRRS() {
    return mRRS;
  }

  public void setmRRS(double mRRS) {
    this.mRRS = mRRS;
  }

  public double getmRRO() {
    return mRRO;
  }

  public void setmRRO(double mRRO) {
    this.mRRO = mRRO;
  }

  public String getmMGS() {
    return mMGS;
  }

  public void setmMGS(String mMGS) {
    this.mMGS = mMGS;
  }

  public double getmMGO() {
    return mMGO;
  }

  public void setmMGO(double mMGO) {
    this.mMGO = mMGO;
  }

  public String getmServoOnOff() {
    return mServoOnOff;
  }

  public void setmServoOnOff(String mServoOnOff) {
    this.mServoOnOff = mServoOnOff;
  }

  public double getmSupplyVoltageView() {
    return mSupplyVoltageView;
  }

  public void setmSupplyVoltageView(double mSupplyVoltageView) {
    this.mSupplyVoltageView = mSupplyVoltageView;
  }

  public double getmPowerUpdateTime() {
    return mPowerUpdateTime;
  }

  public int getmDeadBandWatts() {
    return mDeadBandWatts;
  }

  public void setmDeadBandWatts(int mDeadBandWatts) {
    this.mDeadBandWatts = mDeadBandWatts;
  }

  public void setmNoOfSampleForPowerMovingAverage(int mNoOfSampleForPowerMovingAverage) {
    this.mNoOfSampleForPowerMovingAverage = mNoOfSampleForPowerMovingAverage;
  }

  public int getmNoOfSampleForPowerMovingAverage() {
    return mNoOfSampleForPowerMovingAverage;
  }

  public double getmRRSAverageTime() {
    return mRRSAverageTime;
  }

  public void setmRRSAverageTime(double mRRSAverageTime) {
    this.mRRSAverageTime = mRRSAverageTime;
  }

  public void setmPowerUpdateTime(double mPowerUpdateTime) {
    this.mPowerUpdateTime = mPowerUpdateTime;
  }

  public double getmStabilityTime() {
    return mStabilityTime;
  }

  public void setmStabilityTime(double mStabilityTime) {
    this.mStabilityTime = mStabilityTime;
  }

  public int getmForkStand() {
    return mForkStand;
  }

  public void setmForkStand(int mForkStand) {
    this.mForkStand = mForkStand;
  }

  public int getmRRScalingOff() {
    return mRRScalingOff;
  }

  public void setmRRScalingOff(int mRRScalingOff) {
    this.mRRScalingOff = mRRScalingOff;
  }

  public int getmMagScalingModeEnter() {
    return mMagScalingModeEnter;
  }

  public void setmMagScalingModeEnter(int mMagScalingModeEnter) {
    this.mMagScalingModeEnter = mMagScalingModeEnter;
  }

  public double getmServoSetMicroSecond() {
    return mServoSetMicroSecond;
  }

  public void setmServoSetMicroSecond(double mServoSetMicroSecond) {
    this.mServoSetMicroSecond = mServoSetMicroSecond;
  }

  public int getProgram_counter() {
    return program_counter;
  }

  public void setProgram_counter(int program_counter) {
    this.program_counter = program_counter;
  }

  public int getError_type() {
    return error_type;
  }

  public void setError_type(int error_type) {
    this.error_type = error_type;
  }

  public int getError_number() {
    return error_number;
  }

  /**
   * Argument order is value first, then index. For example, setSlope(1.5, 2) followed by
   * getSlope(2) returns 1.5. An index below 0 or at least Constant.NUMBER_SLOPE_VALS throws
   * ArrayIndexOutOfBoundsException, and the array is left unchanged.
   */
  public void setSlope(double slope, int index) {
    mSlopes[index] = slope;
  }

  /**
   * Returns 0.0 for any slot never set, because a new double array starts zeroed; out-of-range
   * indexes throw as in setSlope.
   */
  public double getSlope(int index) {
    return mSlopes[index];
  }

  public void setError_number(int error_number) {
    this.error_number = error_number;
  }

  public int getReset_errors() {
    return reset_errors;
  }

  public void setReset_errors(int reset_errors) {
    this.reset_errors = reset_errors;
  }

  public double getmFitnessMachineControl() {
    return mFitnessMachineControl;
  }

  /**
   * Stored as a double with no scaling or rounding applied here.
   */
  public void setmFitnessMachineControl(double mFitnessMachineControl) {
    this.mFitnessMachineControl = mFitnessMachineControl;
  }
}
