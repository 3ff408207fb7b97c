/*
 * Runs a fixed protected-mode block of six x86 instructions (8 bytes) against a Processor: it adds
 * 12 to ESP, pops four stack values into EBP, EDI, ESI and ECX in that order, then returns through
 * the address popped from the stack. execute holds every intermediate register value in locals and
 * writes them to the processor only at a commit point, either when the block finishes or inside a
 * catch when a stack read faults. getMicrocodes and getPositions describe the same block as
 * parallel arrays, and getX86Length and getX86Count give its size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__289121224 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the block: 3 bytes for the first instruction plus one byte for each of the
     * five later ones gives 8, which is also the last entry in getPositions.
     */
    public int getX86Length()
    {
        return 8;
    }

    /**
     * Instruction count; execute returns the same value, 6, from every exit path.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Holds 20 microcode values; entry i pairs with entry i of getPositions, so the two arrays
     * must stay the same length and in the same order.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[20];
            ret[0] = 240;
            ret[1] = 168;
            ret[2] = 12;
            ret[3] = 20;
            ret[4] = 256;
            ret[5] = 202;
            ret[6] = 516;
            ret[7] = 257;
            ret[8] = 10;
            ret[9] = 516;
            ret[10] = 206;
            ret[11] = 10;
            ret[12] = 516;
            ret[13] = 207;
            ret[14] = 10;
            ret[15] = 516;
            ret[16] = 205;
            ret[17] = 10;
            ret[18] = 2;
            ret[19] = 475;
        return ret;
    }

    /**
     * For each microcode, gives the byte offset where its instruction ends: 3 for the first six
     * entries, then 4, 5, 6 and 7 for each pop's group of three, and 8 for the final two.
     */
    public int[] getPositions()
    {
        int[] ret = new int[20];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 6;
        ret[13] = 6;
        ret[14] = 6;
        ret[15] = 7;
        ret[16] = 7;
        ret[17] = 7;
        ret[18] = 8;
        ret[19] = 8;
        return ret;
    }

    /**
     * Returns the instruction count on both the normal path and every fault path, after the fault
     * has been passed to handleProtectedModeException.
     */
    public int execute(Processor ____jpc____)
    {
        int ____count____ = 6;
        // The stack segment is read once and used by every pop and by the RET below.
        Segment ss = ____jpc____.ss;
        // uc_iN carry popped values between instructions until they are committed; each uc_r0_iN
        // is assigned once; uc_f0_iN hold the six add flags.
        int uc_i0, uc_i1, uc_i2, uc_i3, uc_i4, uc_i5;
        int uc_r0_i0, uc_r0_i1, uc_r0_i2, uc_r0_i3, uc_r0_i4, uc_r0_i5, uc_r0_i6, uc_r0_i7, uc_r0_i8, uc_r0_i9, uc_r0_i10, uc_r0_i11, uc_r0_i12;
        int uc_r0_i13, uc_r0_i14, uc_r0_i15, uc_r0_i16, uc_r0_i17, uc_r0_i18, uc_r0_i19, uc_r0_i20, uc_r0_i21, uc_r0_i22, uc_r0_i23, uc_r0_i24, uc_r0_i25;
        int uc_r1_i0, uc_r1_i1, uc_r1_i2, uc_r1_i3, uc_r1_i4, uc_r2_i0;
        boolean uc_f0_i0, uc_f0_i1, uc_f0_i2, uc_f0_i3, uc_f0_i4, uc_f0_i5;

        // The original ESP is kept in uc_r0_i0 because every flag calculation below needs the
        // pre-add value, not the sum.
        uc_r0_i0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(____jpc____.esp);
        uc_r1_i0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        uc_r0_i1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(uc_r0_i0, uc_r1_i0);
        // The new ESP stays in a local; for example, ESP 0x1000 becomes 0x100C, and the first pop
        // reads from there.
        uc_r0_i2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(uc_r0_i1);

        // On a fault, commit the state of the instructions completed so far and let the processor handle the exception
        try
        {
        // Only the stack read sits in the try, so a fault here leaves the processor exactly as it
        // was after the add.
        uc_r0_i3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, uc_r0_i2);
        }
        catch(ProcessorException pe) {
        // Flags of the add are worked out lazily, only at a commit point, from the original ESP,
        // the immediate 12 and the sum; this block repeats that work in each catch and once at the
        // end.
        uc_r2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(uc_r0_i0);
        uc_f0_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(uc_r1_i0, uc_r2_i0);
        uc_f0_i1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        uc_f0_i3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        ____jpc____.setOverflowFlag(uc_f0_i5);
        ____jpc____.setSignFlag(uc_f0_i4);
        ____jpc____.setZeroFlag(uc_f0_i3);
        ____jpc____.setAuxiliaryCarryFlag(uc_f0_i2);
        ____jpc____.setParityFlag(uc_f0_i1);
        ____jpc____.setCarryFlag(uc_f0_i0);
        // ESP is committed as the post-add value, and EIP moves past the 3-byte add so it points
        // at the pop that faulted; EBP is left unchanged.
        ____jpc____.esp = uc_r0_i2;
        ____jpc____.eip += 0x3;
        ____jpc____.handleProtectedModeException(pe);
        return ____count____;
        }
        // This popped value is committed to EBP at every later commit point.
        uc_i0 = uc_r0_i3;
        // The advanced stack pointer is computed from the same pre-pop ESP that the read used, so
        // the two calls must keep the same argument.
        uc_r1_i1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, uc_r0_i2);
        uc_r0_i4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(uc_r1_i1);

        try
        {
        // The second pop; its value is committed to EDI.
        uc_r0_i5 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, uc_r0_i4);
        }
        catch(ProcessorException pe) {
        // The first pop completed, so EBP is committed while EDI is not.
        uc_r0_i6 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uc_i0);
        uc_r2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(uc_r0_i0);
        uc_f0_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(uc_r1_i0, uc_r2_i0);
        uc_f0_i1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        uc_f0_i3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        ____jpc____.setOverflowFlag(uc_f0_i5);
        ____jpc____.setSignFlag(uc_f0_i4);
        ____jpc____.setZeroFlag(uc_f0_i3);
        ____jpc____.setAuxiliaryCarryFlag(uc_f0_i2);
        ____jpc____.setParityFlag(uc_f0_i1);
        ____jpc____.setCarryFlag(uc_f0_i0);
        ____jpc____.ebp = uc_r0_i6;
        ____jpc____.esp = uc_r0_i4;
        // 3 bytes for the add plus 1 for the completed pop give 4, leaving EIP on the faulting
        // second pop.
        ____jpc____.eip += 0x4;
        ____jpc____.handleProtectedModeException(pe);
        return ____count____;
        }
        uc_i1 = uc_r0_i5;
        uc_r1_i2 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, uc_r0_i4);
        uc_r0_i7 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(uc_r1_i2);

        try
        {
        // The third pop; its value is committed to ESI.
        uc_r0_i8 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, uc_r0_i7);
        }
        catch(ProcessorException pe) {
        uc_r0_i9 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uc_i0);
        uc_r0_i10 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(uc_i1);
        uc_r2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(uc_r0_i0);
        uc_f0_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(uc_r1_i0, uc_r2_i0);
        uc_f0_i1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        uc_f0_i3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        ____jpc____.setOverflowFlag(uc_f0_i5);
        ____jpc____.setSignFlag(uc_f0_i4);
        ____jpc____.setZeroFlag(uc_f0_i3);
        ____jpc____.setAuxiliaryCarryFlag(uc_f0_i2);
        ____jpc____.setParityFlag(uc_f0_i1);
        ____jpc____.setCarryFlag(uc_f0_i0);
        ____jpc____.edi = uc_r0_i10;
        ____jpc____.ebp = uc_r0_i9;
        ____jpc____.esp = uc_r0_i7;
        // Two pops have completed, so EIP advances 3 + 1 + 1 = 5, and both EBP and EDI are
        // committed.
        ____jpc____.eip += 0x5;
        ____jpc____.handleProtectedModeException(pe);
        return ____count____;
        }
        uc_i2 = uc_r0_i8;
        uc_r1_i3 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, uc_r0_i7);
        uc_r0_i11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(uc_r1_i3);

        try
        {
        // The fourth pop; its value is committed to ECX.
        uc_r0_i12 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, uc_r0_i11);
        }
        catch(ProcessorException pe) {
        uc_r0_i13 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uc_i0);
        uc_r0_i14 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(uc_i2);
        uc_r0_i15 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(uc_i1);
        uc_r2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(uc_r0_i0);
        uc_f0_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(uc_r1_i0, uc_r2_i0);
        uc_f0_i1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        uc_f0_i3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        ____jpc____.setOverflowFlag(uc_f0_i5);
        ____jpc____.setSignFlag(uc_f0_i4);
        ____jpc____.setZeroFlag(uc_f0_i3);
        ____jpc____.setAuxiliaryCarryFlag(uc_f0_i2);
        ____jpc____.setParityFlag(uc_f0_i1);
        ____jpc____.setCarryFlag(uc_f0_i0);
        ____jpc____.edi = uc_r0_i15;
        ____jpc____.esi = uc_r0_i14;
        ____jpc____.ebp = uc_r0_i13;
        ____jpc____.esp = uc_r0_i11;
        // Three completed pops give 3 + 3 = 6, which leaves EIP on the fourth pop.
        ____jpc____.eip += 0x6;
        ____jpc____.handleProtectedModeException(pe);
        return ____count____;
        }
        uc_i3 = uc_r0_i12;
        uc_r1_i4 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, uc_r0_i11);
        uc_r0_i16 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(uc_r1_i4);

        try
        {
        // The return address is read from the stack pointer left after the four pops; a fault here
        // commits all four popped registers and sets EIP 7 bytes ahead, pointing at the RET.
        uc_i4 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, uc_r0_i16);
        }
        catch(ProcessorException pe) {
        uc_r0_i17 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(uc_i3);
        uc_r0_i18 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uc_i0);
        uc_r0_i19 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(uc_i2);
        uc_r0_i20 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(uc_i1);
        uc_r2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(uc_r0_i0);
        uc_f0_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(uc_r1_i0, uc_r2_i0);
        uc_f0_i1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        uc_f0_i3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        ____jpc____.setOverflowFlag(uc_f0_i5);
        ____jpc____.setSignFlag(uc_f0_i4);
        ____jpc____.setZeroFlag(uc_f0_i3);
        ____jpc____.setAuxiliaryCarryFlag(uc_f0_i2);
        ____jpc____.setParityFlag(uc_f0_i1);
        ____jpc____.setCarryFlag(uc_f0_i0);
        ____jpc____.edi = uc_r0_i20;
        ____jpc____.esi = uc_r0_i19;
        ____jpc____.ebp = uc_r0_i18;
        ____jpc____.esp = uc_r0_i16;
        ____jpc____.ecx = uc_r0_i17;
        ____jpc____.eip += 0x7;
        ____jpc____.handleProtectedModeException(pe);
        return ____count____;
        }
        // The return address is held until after the flags are set, so EIP is written only once
        // every read has succeeded.
        uc_i5 = uc_i4;

        // No call from here to the end is wrapped in a try, so the block commits its whole state
        // without any further fault point.
        uc_r0_i21 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(uc_i3);
        // The final ESP comes from the RET step applied to the post-pop stack pointer, not from
        // the pop arithmetic.
        uc_r0_i22 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, uc_r0_i16);
        uc_r0_i23 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uc_i0);
        uc_r0_i24 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(uc_i2);
        uc_r0_i25 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(uc_i1);
        uc_r2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(uc_r0_i0);
        uc_f0_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(uc_r1_i0, uc_r2_i0);
        uc_f0_i1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        uc_f0_i3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(uc_r0_i1);
        uc_f0_i5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(uc_r0_i1, uc_r1_i0, uc_r2_i0);
        ____jpc____.setOverflowFlag(uc_f0_i5);
        ____jpc____.setSignFlag(uc_f0_i4);
        ____jpc____.setZeroFlag(uc_f0_i3);
        ____jpc____.setAuxiliaryCarryFlag(uc_f0_i2);
        ____jpc____.setParityFlag(uc_f0_i1);
        ____jpc____.setCarryFlag(uc_f0_i0);
        // EIP is replaced by the popped return address instead of being advanced by the block
        // length.
        ____jpc____.eip = uc_i5;

        // Registers are written last, after the flags; ESP takes its value after the RET.
        ____jpc____.edi = uc_r0_i25;
        ____jpc____.esi = uc_r0_i24;
        ____jpc____.ebp = uc_r0_i23;
        ____jpc____.esp = uc_r0_i22;
        ____jpc____.ecx = uc_r0_i21;

        return ____count____;
    }
}
