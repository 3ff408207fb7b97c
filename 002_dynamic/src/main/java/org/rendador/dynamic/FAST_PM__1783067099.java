/*
 * Runs one fixed x86 instruction run against a Processor. The run pushes DX, DS and SI, then reads
 * a byte at DS:SI plus 56 into AL. It then shifts AX left by 3, pushes AX, pushes CS and makes a
 * call. New register values are kept in locals and reach proc only at the end, or in a catch
 * handler that writes back just the effects of instructions finished before the one that threw.
 * The SHL flags are computed only when state is committed, from the shifted value and the count.
 * getMicrocodes and getPositions describe the same run as parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/*
Compiled protected mode block of 10 x86 instructions (22 bytes).
On an exception the registers written so far are committed, eip is
advanced to the faulting instruction and the exception is handed to
the processor.
*/
public class FAST_PM__1783067099
    extends ProtectedModeTemplateBlock
{
    /**
     * The same 22 is added to eip in execute to form the return address that the call pushes, and
     * it is also the last getPositions entry.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * execute returns this same value, 10, on every path, including every fault path.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Builds a new 32-entry array on each call. Each entry pairs with the getPositions entry at
     * the same index, so the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[32];
        ret[0] = 38;
        ret[1] = 4;
        ret[2] = 19;
        ret[3] = 257;
        ret[4] = 51;
        ret[5] = 4;
        ret[6] = 48;
        ret[7] = 4;
        ret[8] = 14;
        ret[9] = 43;
        ret[10] = 3;
        ret[11] = 56;
        ret[12] = 1;
        ret[13] = 22;
        ret[14] = 24;
        ret[15] = 0;
        ret[16] = 34;
        ret[17] = 12;
        ret[18] = 6;
        ret[19] = 26;
        ret[20] = 3;
        ret[21] = 80;
        ret[22] = 12;
        ret[23] = 82;
        ret[24] = 6;
        ret[25] = 4;
        ret[26] = 171;
        ret[27] = 4;
        ret[28] = 2;
        ret[29] = 13;
        ret[30] = -470;
        ret[31] = 28;
        return ret;
    }

    /**
     * Positions never decrease, running from 1 to 22, and several microcode entries share one
     * position. The offsets that execute adds to eip on a fault (5, 6, 7, 16, 17, 19) all appear
     * among these values.
     */
    public int[] getPositions()
    {
        int[] ret = new int[32];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 7;
        ret[7] = 7;
        ret[8] = 10;
        ret[9] = 10;
        ret[10] = 10;
        ret[11] = 10;
        ret[12] = 10;
        ret[13] = 10;
        ret[14] = 10;
        ret[15] = 10;
        ret[16] = 13;
        ret[17] = 13;
        ret[18] = 16;
        ret[19] = 16;
        ret[20] = 16;
        ret[21] = 16;
        ret[22] = 16;
        ret[23] = 16;
        ret[24] = 17;
        ret[25] = 17;
        ret[26] = 19;
        ret[27] = 19;
        ret[28] = 22;
        ret[29] = 22;
        ret[30] = 22;
        ret[31] = 22;

        return ret;
    }

    public int execute(Processor proc)
    {
        // Holds 10 whether the run completes or faults, so callers see the same return value on
        // both outcomes.
        int internalException = 10;
        Segment ss = proc.ss;
        // DX and ESP are read into locals before any write, so a fault on the first push leaves
        // every proc register as it was.
        int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx);
        int esp = proc.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dx, esp);
        } catch (ProcessorException e) {
            // Adding 0 keeps eip at the start of the run, since the first instruction faulted and
            // nothing has been committed.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        Segment ds = proc.ds;
        int dsSelector;
        int espAfterDx;
        try {
            dsSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            espAfterDx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dsSelector, espAfterDx);
        } catch (ProcessorException e) {
            // espAfterDx is not definitely assigned inside this catch, because the try may throw
            // before it is set. The stack pointer after the DX push is therefore recomputed from
            // esp.
            int espAfterDxRetry = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            // From here on, each fault path commits EBP from the SP value taken after the DX push,
            // so that update counts as done before the faulting instruction.
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDxRetry);
            proc.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            proc.esp = espAfterDxRetry;
            // Example: if this try throws while eip is 0x1000, eip becomes 0x1005 before the
            // exception is handed to the processor.
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        int esi = proc.esi;
        int si = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        // Only the stack write sits in the try. The handler reuses espAfterDs as the committed
        // esp.
        int espAfterDs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterDx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, si, espAfterDs);
        } catch (ProcessorException e) {
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDx);
            int bp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            proc.ebp = bp;
            proc.esp = espAfterDs;
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Effective address: SI plus the byte displacement 56, passed through the 16-bit mask
        // helper, then read from the segment loaded from DS.
        int siOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi);
        int displaced = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(siOffset, 56);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(displaced);
        int memoryByte;
        try {
            // Only the byte read is guarded here, and EAX is not touched until the read succeeds.
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            // A failed read commits the SI push, so esp moves one slot past espAfterDs. eax keeps
            // its old value because the load never completed, and eip advances by 7.
            int espAfterSiRetry = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterDs);
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDx);
            int bp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            int retryOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi);
            int retryDisplaced = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(retryOffset, 56);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(retryDisplaced);
            proc.ebp = bp;
            proc.esp = espAfterSiRetry;
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        // EAX is rebuilt in steps through locals: AL from memory, then AX from AL, then AX shifted
        // left by the count. proc.eax keeps its old value until a commit point.
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, memoryByte);
        int al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl);
        int eaxWithAx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, al);
        int ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAx);
        // The count from the immediate 3 is kept because the flag helpers on every commit path
        // need it along with the shifted value.
        int shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ax, shiftCount);
        int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAx, shifted);
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxResult);
        int espAfterSi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterDs);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, espAfterSi);
        } catch (ProcessorException e) {
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDx);
            int bp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            // The shift finished before this push, so this handler commits its five flags and the
            // new EAX together with EBP and esp, and advances eip by 16.
            boolean oldCarry = proc.getCarryFlag();
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(oldCarry, shifted, count);
            boolean oldParity = proc.getParityFlag();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(oldParity, shifted, count);
            boolean oldZero = proc.getZeroFlag();
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(oldZero, shifted, count);
            boolean oldSign = proc.getSignFlag();
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(oldSign, shifted, count);
            boolean oldOverflow = proc.getOverflowFlag();
            int shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ax);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(oldOverflow, shiftSource, count);
            // MEM_RESET is called before the flag setters on every path that commits the shift,
            // here and in the later handlers.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.ebp = bp;
            proc.esp = espAfterSi;
            proc.eax = eaxResult;
            proc.eip += 16;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        // Loading the CS selector, stepping esp and writing the stack may each throw, so all three
        // sit inside the try.
        Segment cs = proc.cs;
        int csSelector;
        int espAfterAx;
        try {
            csSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs);
            espAfterAx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterSi);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, csSelector, espAfterAx);
        } catch (ProcessorException e) {
            // As in the DS handler, espAfterAx may be unassigned here, so the CS push slot is
            // recomputed from espAfterSi.
            int espAfterAxRetry = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterSi);
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDx);
            int bp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            boolean oldCarry = proc.getCarryFlag();
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(oldCarry, shifted, count);
            boolean oldParity = proc.getParityFlag();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(oldParity, shifted, count);
            boolean oldZero = proc.getZeroFlag();
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(oldZero, shifted, count);
            boolean oldSign = proc.getSignFlag();
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(oldSign, shifted, count);
            boolean oldOverflow = proc.getOverflowFlag();
            int shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ax);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(oldOverflow, shiftSource, count);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.ebp = bp;
            proc.esp = espAfterAxRetry;
            proc.eax = eaxResult;
            // The AX push and shift are counted as done, so eip advances by 17 and the CS push is
            // where the exception is raised.
            proc.eip += 17;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        int espAfterCs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterAx);
        // The return address is eip advanced by the full 22 bytes, so a later return lands just
        // past the whole run.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 22);
        int espAfterCall;
        int ebp;
        int targetEip;
        try {
            // The return address is written at espAfterCs before esp is moved for the call. The
            // target is then built from CS, that return address and the immediate 65066.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterCs, returnEip);
            espAfterCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, espAfterCs);
            // EBP is computed inside the try so the success path has its value; it uses the same
            // SP value as every fault path.
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDx);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            int callOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65066);
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, returnEip, callOffset);
        } catch (ProcessorException e) {
            // A fault anywhere in the call keeps esp at espAfterCs, so the CS push counts as done
            // and the call does not. eip advances by 19.
            int sp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterDx);
            int bp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sp);
            boolean oldCarry = proc.getCarryFlag();
            int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(oldCarry, shifted, count);
            boolean oldParity = proc.getParityFlag();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(oldParity, shifted, count);
            boolean oldZero = proc.getZeroFlag();
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(oldZero, shifted, count);
            boolean oldSign = proc.getSignFlag();
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(oldSign, shifted, count);
            boolean oldOverflow = proc.getOverflowFlag();
            int shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ax);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(oldOverflow, shiftSource, count);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.ebp = bp;
            proc.esp = espAfterCs;
            proc.eax = eaxResult;
            proc.eip += 19;
            proc.handleProtectedModeException(e);
            return internalException;
        }

        // On success the shift flags are computed once, from the old flag values, the shifted
        // value and the count, exactly as on the fault paths. eip, ebp, esp and eax are then
        // written together after the last point that can throw.
        boolean oldCarry = proc.getCarryFlag();
        int count = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(oldCarry, shifted, count);
        boolean oldParity = proc.getParityFlag();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(oldParity, shifted, count);
        boolean oldZero = proc.getZeroFlag();
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(oldZero, shifted, count);
        boolean oldSign = proc.getSignFlag();
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(oldSign, shifted, count);
        boolean oldOverflow = proc.getOverflowFlag();
        int shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ax);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(oldOverflow, shiftSource, count);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflow);
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // eip is set outright to the call target rather than advanced, because control leaves the
        // run through the call.
        proc.eip = targetEip;
        proc.ebp = ebp;
        proc.esp = espAfterCall;
        proc.eax = eaxResult;

        return internalException;
    }
}
