/*
 * Runs a fixed run of seven x86 instructions against the emulated processor in one Java method,
 * and reports that run's byte length, instruction count, microcode list and per-microcode
 * positions. execute works on local copies of EAX, EBX, ESI, the segments and the flags, and
 * writes registers, flags and EIP back to the Processor only at the end. Each memory access or
 * jump that can raise ProcessorException has its own catch. That catch moves EIP to the start of
 * the faulting instruction and commits only what the earlier instructions changed. It then hands
 * the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled protected-mode block covering 7 x86 instructions (22 bytes); on a fault the
// registers and flags reached so far are written back before the exception is handled.
public class FAST_PM__974093555 extends ProtectedModeTemplateBlock {

    /**
     * Returns the number of instructions this block accounts for, and returns it on the normal
     * path and on every fault path alike.
     */
    public int execute(Processor cpu) {
        // Stays 7 even when a fault cuts the run short.
        int currentInstructionCount = 7;
        Segment dsOriginal = cpu.ds;
        // DS is loaded once here and loaded again as dsReg1 for the later word store; both loads
        // start from the same dsOriginal snapshot.
        Segment dsStore = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsOriginal));
        int esiStore = cpu.esi;
        // Builds the DS offset from ESI plus the immediate 24 and passes it through the 16-bit
        // mask step. The result is the target of the first dword store of EAX.
        int addressONE = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi((0), (esiStore)), 24))));
        int EAXOut = cpu.eax;
        int valueToWrite = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(EAXOut));
        // A fault here comes from the first instruction, so nothing has been changed yet and only
        // EIP needs handling.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsStore, addressONE, valueToWrite);
        } catch(ProcessorException p) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi((0), (esiStore)), 24)));
                    // Adds 0 because the faulting instruction starts at byte 0 of the block, which
                    // matches the first group of entries in getPositions.
                    cpu.eip += 0;
                    cpu.handleProtectedModeException(p);
            return currentInstructionCount;
        }
        Segment csOriginal = cpu.cs;
        Segment csReg0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(csOriginal));
        int ebxStore = cpu.ebx;
        // The byte load reads through CS with BX as the address, not through DS, so it uses the CS
        // segment loaded on the line above.
        int tempAddress = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), ebxStore)));
        int loadedFromMemory;
        try {
            loadedFromMemory = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(csReg0, tempAddress));
        } catch(ProcessorException p) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), ebxStore));
                    // The second instruction starts at byte 4, the first boundary listed in
                    // getPositions. EAX is still unchanged at this point, so no register is
                    // written back.
                    cpu.eip += 4;
                    cpu.handleProtectedModeException(p);
            return currentInstructionCount;
        }
        // The loaded byte is merged into AL first, and AH is then replaced by AH minus AH. The new
        // AX from this step feeds the word store and the later BX move.
        int loadedByte = loadedFromMemory;
        Segment dsReg1 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsOriginal));
        int addressTHREE = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), (esiStore)), 44))));
        int eaxWithAL;
        // eaxWithAL is kept as a separate name because the flag code on the fault path below
        // recomputes the AH subtraction from it.
        EAXOut = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAL = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(EAXOut, loadedByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL))));
        // The low 16 bits of the updated EAX are stored at DS:[SI+44] with the same masked
        // addressing as the first store.
        int reg0Value = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(EAXOut));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsReg1, addressTHREE, reg0Value);
        } catch(ProcessorException p) {
            // This fault comes after the byte load and the AH subtraction, so the six 8-bit SUB
            // flags are rebuilt from eaxWithAL before they are committed.
            boolean cFlagResult = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL))));
            boolean pFlagResult = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL))));
            boolean aFlagResult = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL)), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL)))));
            boolean zFlagResult = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL))));
            boolean sFlagResult = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL))));
            boolean oFlagResult = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL)), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAL)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAL)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), (esiStore)), 44)));
                    cpu.setOverflowFlag(oFlagResult);
                    cpu.setSignFlag(sFlagResult);
                    cpu.setZeroFlag(zFlagResult);
                    cpu.setAuxiliaryCarryFlag(aFlagResult);
                    cpu.setParityFlag(pFlagResult);
                    cpu.setCarryFlag(cFlagResult);
                    // EAX is committed because AL and AH were already changed by the instructions
                    // before the faulting store.
                    cpu.eax = EAXOut;
                    // The word store begins at byte 9 of the block, so EIP is pointed there before
                    // the exception is handled.
                    cpu.eip += 9;
                    cpu.handleProtectedModeException(p);
            return currentInstructionCount;
        }
        // BX takes the low 16 bits of AX. Only the BX half of ebxStore is replaced.
        int newEBX = (ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxStore, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(EAXOut)));
        // This is the fall-through address: the current EIP plus the block length of 22.
        int newEIP = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22));
        // The 16-bit displacement 26 is used by the conditional jump if it is taken.
        int jumpOffset = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(26));
        int bxValue;
        int immediateValue;
        int difference;
        // The 16-bit comparison subtracts 1024 from the BX value that was in ebxStore before the
        // move. Only the carry is computed before the jump, because the jump depends on it. For
        // example, BX = 768 gives 768 - 1024, which borrows, so the carry is set and the jump is
        // taken.
        boolean carryFlag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(bxValue = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxStore)), immediateValue = (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1024)))));
        try {
            // Returns either newEIP unchanged or the target computed from CS, the offset and the
            // carry. It may throw for a target the code segment rejects.
            newEIP = (ProtectedModeUCodeStaticMethods.eip_nef_JC_O16_cs_eip_reg0_cflag(csOriginal, newEIP, jumpOffset, carryFlag));
        } catch(ProcessorException p) {
            // On a jump fault, the BX move and the comparison flags have already taken effect, so
            // EBX, EAX and all six flags are committed.
            int ebxOnFault = (ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxStore, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(EAXOut)));
                    boolean pFlagResult = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference));
                    int reg2Value;
                    boolean aFlagResult = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateValue, reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue)));
                    boolean zFlagResult = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference));
                    boolean sFlagResult = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference));
                    boolean oFlagResult = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateValue, reg2Value));
                    // The jump instruction starts at byte 18, the last boundary before 22 in
                    // getPositions.
                    cpu.eip += 18;
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(oFlagResult);
                    cpu.setSignFlag(sFlagResult);
                    cpu.setZeroFlag(zFlagResult);
                    cpu.setAuxiliaryCarryFlag(aFlagResult);
                    cpu.setParityFlag(pFlagResult);
                    cpu.setCarryFlag(carryFlag);
                    cpu.ebx = ebxOnFault;
                    cpu.eax = EAXOut;
                    cpu.handleProtectedModeException(p);
            return currentInstructionCount;
        }
        // The remaining comparison flags are computed only after the jump succeeds. The same
        // difference, immediate value and negated BX are used as on the fault path.
        boolean parityFlag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference));
        int reg2Value;
        boolean auxiliaryCarryFlag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateValue, reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue)));
        boolean zeroFlag = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference));
        boolean signFlag = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference));
        boolean overflowFlag = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateValue, reg2Value));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP takes either the fall-through address or the jump target, depending on what the jump
        // call returned.
        cpu.eip = newEIP;
        cpu.ebx = newEBX;
        cpu.eax = EAXOut;
        // The flags from the AH subtraction are not written on this path; the comparison flags set
        // above replace them.
        return currentInstructionCount;
    }

    /**
     * Matches the 22 passed to the EIP update in execute and the final entry of getPositions.
     */
    public int getX86Length() {return 22;}

    /**
     * Matches currentInstructionCount in execute.
     */
    public int getX86Count() {return 7;}

    /**
     * Builds a new array on each call, so callers can change the returned array without affecting
     * later calls.
     */
    public int[] getMicrocodes() {
        int[] ret = {
                    152,14,43,3,24,1,161,0,76,18,1,22,24,0,46,68,16,60,44,6,14,43,3,44,1,21,0,25,27,1024,
                    16,36,6,15,2,13,26,178
                };
        return ret;
    }

    /**
     * Holds one entry for each entry of getMicrocodes, 38 in each array. Each value is the byte
     * offset that ends the instruction its microcode belongs to, so the distinct values 4, 7, 9,
     * 12, 16, 18 and 22 mark the seven instruction ends.
     */
    public int[] getPositions() {
        int[] ret = {
                    4,4,4,4,4,4,4,4,7,7,7,7,7,7,9,9,9,9,9,12,12,12,12,12,12,12,12,16,16,16,16,
                    16,18,18,22,22,22,22
                };
        return ret;
    }

    /**
     * Lists the block's toString followed by one line per microcode in the form "index: value".
     * For example, the first line after the header is "0: 152".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for(int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }


}
