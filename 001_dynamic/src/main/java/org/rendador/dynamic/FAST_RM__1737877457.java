/*
 * Executes a two-instruction, 5-byte real-mode block: an ADC of CX with itself plus the carry
 * flag, followed by a near call. The CALL's stack write, the only call here that can throw, runs
 * before any ADC work. If it throws, the handler recomputes and commits the ADC alone, points EIP
 * at the CALL and passes the fault to the Processor. Otherwise the ADC result, its six flags, the
 * lowered ESP and the call target are computed into locals and committed together at the end, and
 * both paths return 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1737877457 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int nextEip;
        boolean zflag;
    Segment ref16_0 = cpu.ss;
    // The write uses this pre-call ESP, and the decrement happens later in
    // esp_nef_CALL_O16_A16_esp.
    int sp_1 = cpu.esp;
    // The return address is eip+5, the address just past the block.
    int update_eip_4 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
    try { RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ref16_0, sp_1, update_eip_4); } catch (ProcessorException pe) {
        // the ADC preceding the faulting CALL has completed and is committed before the fault is handled
        int cx_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        int cx_3 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(cpu.ecx);
        // The carry is read before any flag is set, so the ADC uses the incoming carry.
        int carry = cpu.getCarryFlag() ? 1 : 0;
        int adc_5 = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(cx_2, cx_3, carry);
        zflag = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adc_5);
        int ecx_6 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, adc_5);
        int reg2_8 = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(cx_2);
        boolean sflag_O16_FLAGS = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adc_5);
        boolean oflag_O16_FLAGS = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_5, cx_3, reg2_8);
        boolean cflag_O16_FLAGS = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(carry != 0, cx_3, adc_5);
        boolean pflag_O16_FLAGS = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adc_5);
        boolean aflag_O16_FLAGS = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_5, cx_3, reg2_8);
        cpu.setOverflowFlag(oflag_O16_FLAGS); cpu.setSignFlag(sflag_O16_FLAGS); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(aflag_O16_FLAGS); cpu.setParityFlag(pflag_O16_FLAGS); cpu.setCarryFlag(cflag_O16_FLAGS);
        // EIP advances 2 bytes to the start of the CALL. ESP is left unchanged because the write
        // faulted.
        cpu.ecx = ecx_6; cpu.eip += 2; cpu.handleRealModeException(pe); return 2;}
    int cx_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
    int cx_3 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(cpu.ecx);
    // The same incoming carry is also passed as a boolean to the carry-flag helper, since
    // setCarryFlag runs only later.
    int carry = cpu.getCarryFlag() ? 1 : 0;
    int adc_5 = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(cx_2, cx_3, carry);
    zflag = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adc_5);
    // The store helper receives the full current ECX together with the 16-bit ADC result.
    int ecx_6 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, adc_5);
    int sp_7 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(sp_1);
    // 65515 is applied relative to update_eip_4, the return address.
    nextEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(update_eip_4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65515));
    // reg2_8 comes from the original CX operand and is shared by the overflow and auxiliary
    // helpers, alongside the result and the second operand.
    int reg2_8 = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(cx_2);
    boolean sflag_O16_FLAGS = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adc_5);
    boolean oflag_O16_FLAGS = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_5, cx_3, reg2_8);
    boolean cflag_O16_FLAGS = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(carry != 0, cx_3, adc_5);
    boolean pflag_O16_FLAGS = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adc_5);
    boolean aflag_O16_FLAGS = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_5, cx_3, reg2_8);

    cpu.setOverflowFlag(oflag_O16_FLAGS); cpu.setSignFlag(sflag_O16_FLAGS); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(aflag_O16_FLAGS); cpu.setParityFlag(pflag_O16_FLAGS); cpu.setCarryFlag(cflag_O16_FLAGS); 
    // Everything is committed only after every value is computed, so cpu.ecx and the carry flag
    // read above still held their incoming values.
    cpu.eip = nextEip; cpu.esp = sp_7; cpu.ecx = ecx_6; 
        return 2;
    }

    @Override
    public int getX86Length() {
        return 5;
    }

    @Override
    public int getX86Count() {
        return 2;
    }

    @Override
    public int[] getMicrocodes() {
        return new int[]
{
30,
61,
69,
29,
74,
2,
13,
65515,
28
}
;
    }

    @Override
    public int[] getPositions() {
        // The first five microcodes belong to the ADC ending at offset 2 and the last four to the
        // CALL ending at offset 5, matching the eip += 2 in the fault handler.
        return new int[]
{
2,
2,
2,
2,
2,
5,
5,
5,
5
}
;
    }

    @Override
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
