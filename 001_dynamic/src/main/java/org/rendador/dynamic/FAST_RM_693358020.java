/*
 * Runs twelve real-mode x86 instructions, 23 bytes in all, as one straight-line Java method: eight
 * 16-bit pushes (AX, CX, DX, DI, BP, DS, ES, BX), a byte store of AL to a CS-relative address, a
 * load of a word pair from CS into BX and DS, a byte test of CS:[SI] against -128, and a
 * conditional jump. Register values flow through locals and reach proc only at the end or inside a
 * fault handler, while memory writes take effect at once. Each fault handler commits the registers
 * of the instructions already finished, moves eip to the faulting instruction and hands the
 * exception to the processor. The accessors describe the same block as a length, a count, and
 * parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute starts only from the processor state passed in.
 */
public class FAST_RM_693358020 extends RealModeTemplateBlock
{
    /**
     * Returns 12 on every path, whether the block reaches the end or stops at a fault. Stack and
     * store writes made before a later fault stay in memory.
     */
    public int execute(Processor proc)
    {
        int result0_x86executes = 12;
        // On a fault, eip is advanced to the faulting x86 instruction before the exception is handled.
        Segment temp_ss;
        // The stack segment is read once, and all eight pushes use that same object through
        // stackSeg or temp_ss.
        Segment stackSeg = temp_ss = proc.ss;
        int eax;
        // The full eax is kept as well, because the AL store later reads from this same snapshot.
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = proc.eax);
        int esp;
        // Each write receives the stack pointer as it was before that push, and the PUSH esp
        // helper gives the pointer after one push. So each espAfterX local actually holds the
        // pointer after the previous push, one step behind its name.
        int firstPushAddr = esp = proc.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stackSeg, axValue, firstPushAddr);
        } catch (ProcessorException micropf) {
            // The first push has no earlier instruction to commit, so esp is left as it was and
            // eip gets offset 0.
            proc.eip += 0;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        int cxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(proc.ecx);
        int espAfterCx;
        int cxPushAddr = espAfterCx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss, cxValue, cxPushAddr);
        } catch (ProcessorException micropf) {
            // Commits only the AX push. espAfterCx is the original esp moved by one push, and
            // eip+1 is the first byte of the CX push.
            proc.esp = espAfterCx;
            proc.eip++;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        int dxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx);
        int espAfterDx;
        int dxPushAddr = espAfterDx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterCx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss, dxValue, dxPushAddr);
        } catch (ProcessorException micropf) {
            proc.esp = espAfterDx;
            // Each push is one byte, so the handlers use offsets 1 to 7 in order. A push that
            // faults never has its own esp change committed.
            proc.eip += 2;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        int diValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(proc.edi);
        int espAfterDi;
        int diPushAddr = espAfterDi = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss, diValue, diPushAddr);
        } catch (ProcessorException micropf) {
            proc.esp = espAfterDi;
            proc.eip += 3;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        int bpValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(proc.ebp);
        int espAfterBp;
        int bpPushAddr = espAfterBp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDi);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss, bpValue, bpPushAddr);
        } catch (ProcessorException micropf) {
            proc.esp = espAfterBp;
            proc.eip += 4;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        Segment temp_ds;
        // DS is also kept in temp_ds because the pointer-load helper later receives it as the
        // current DS.
        Segment dataSeg = temp_ds = proc.ds;
        int espAfterDs;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(dataSeg),
                    espAfterDs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBp));
        } catch (ProcessorException micropf) {
            // espAfterDs is assigned inside the try, so it is not definitely assigned in the
            // catch. The same value is therefore recomputed from espAfterBp.
            proc.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBp);
            proc.eip += 5;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        Segment temp_es = proc.es;
        int espAfterEs;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(temp_es),
                    espAfterEs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDs));
        } catch (ProcessorException micropf) {
            proc.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDs);
            proc.eip += 6;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        int ebx;
        int bxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx = proc.ebx);
        int espAfterBx;
        int bxPushAddr = espAfterBx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterEs);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_ss, bxValue, bxPushAddr);
        } catch (ProcessorException micropf) {
            proc.esp = espAfterBx;
            proc.eip += 7;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        Segment temp_cs;
        // The store target is CS with the immediate 478, masked to 16 bits, as the offset.
        Segment storeSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(temp_cs = proc.cs);
        int storeAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                478));
        int alValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSeg,
                    storeAddr, alValue);
        } catch (ProcessorException micropf) {
            // Commits all eight pushes, which is espAfterBx advanced once more, and points eip at
            // offset 8, the first byte of the store.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                    478));
            proc.esp = faultEsp;
            proc.eip += 8;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        Segment pointerSeg;
        Segment pointerLoadSeg = pointerSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(temp_cs);
        int pointerAddr;
        // Both words come from CS: the first at offset 474, and the second two bytes above it
        // through the byte-immediate add.
        int pointerLoadAddr = pointerAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                474));
        int pointerOffset;
        Segment newDs;
        try {
            pointerOffset = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(pointerLoadSeg,
                    pointerLoadAddr);
            // The second word becomes the new DS through the store helper, which also receives the
            // current DS. Neither BX nor DS is written to proc yet.
            newDs = RealModeUCodeStaticMethods.ds_hef_STORE1_DS_reg1_ds(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(pointerSeg,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(pointerAddr, 2)), temp_ds);
        } catch (ProcessorException micropf) {
            // If either word load faults, nothing of this instruction is committed. esp reflects
            // the eight pushes, ebx and ds keep their old values, and eip points at offset 12.
            proc.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
            proc.eip += 12;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        Segment savedDs = newDs;
        Segment testSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(temp_cs);
        // SI is read live from proc.esi, masked to 16 bits and used as an offset into CS.
        int testAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                proc.esi));
        int testByte;
        try {
            testByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(testSeg,
                    testAddr);
        } catch (ProcessorException micropf) {
            // A fault here means the pointer load has finished, so its BX and DS results are
            // committed along with the pushes, and eip is set to offset 17.
            int faultEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    pointerOffset);
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    proc.esi));
            proc.ds = savedDs;
            proc.esp = faultEsp;
            proc.ebx = faultEbx;
            proc.eip += 17;
            proc.handleRealModeException(micropf);
            return result0_x86executes;
        }
        int testValue = testByte;
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                pointerOffset);
        int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
        int andResult;
        boolean zeroFlag;
        // The next eip starts from eip advanced past all 23 bytes, then goes through the JZ helper
        // with operand 32 and the zero flag. The zero flag comes from testValue AND -128, which as
        // a byte keeps only bit 7. For example, a byte of 0x7F gives 0 and sets zero, while 0x80
        // gives a nonzero result and clears it.
        int result0_NextX86Address = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                23), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32),
                zeroFlag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testValue,
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128))));
        // The carry and overflow helpers take no operand, so their values do not depend on the
        // tested byte. Parity and sign are taken from andResult.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final commit: DS from the pointer load, the five flags, the computed eip, the stack
        // pointer after eight pushes, and BX from the pointer load.
        proc.ds = savedDs;
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        proc.eip = result0_NextX86Address;
        proc.esp = newEsp;
        proc.ebx = newEbx;
        return result0_x86executes;
    }
    /**
     * Total byte length of the twelve instructions. It matches the 23 used for the eip update in
     * execute and the last positions entry.
     */
    public int getX86Length() {
        return 23;
    }
    /**
     * Number of x86 instructions in the block, the same 12 that execute returns.
     */
    public int getX86Count() {
        return 12;
    }
    /**
     * Builds a fresh 47-entry microcode array on each call, kept index by index parallel to
     * getPositions. The immediates 478, 474, -128 and 32 that execute uses also appear in it.
     */
    public int[] getMicrocodes() {
        int[] microcode = new int[47];
        microcode[0] = 6;
        microcode[1] = 4;
        microcode[2] = 30;
        microcode[3] = 4;
        microcode[4] = 38;
        microcode[5] = 4;
        microcode[6] = 53;
        microcode[7] = 4;
        microcode[8] = 31;
        microcode[9] = 4;
        microcode[10] = 51;
        microcode[11] = 4;
        microcode[12] = 67;
        microcode[13] = 4;
        microcode[14] = 25;
        microcode[15] = 4;
        microcode[16] = 34;
        microcode[17] = 76;
        microcode[18] = 49;
        microcode[19] = 478; /* 0x1de */
        microcode[20] = 1;
        microcode[21] = 66;
        microcode[22] = 0;
        microcode[23] = 76;
        microcode[24] = 49;
        microcode[25] = 474; /* 0x1da */
        microcode[26] = 1;
        microcode[27] = 9;
        microcode[28] = 3;
        microcode[29] = 2;
        microcode[30] = 52;
        microcode[31] = 15;
        microcode[32] = 91;
        microcode[33] = 0;
        microcode[34] = 76;
        microcode[35] = 43;
        microcode[36] = 1;
        microcode[37] = 22;
        microcode[38] = 26;
        microcode[39] = -128;
        microcode[40] = 57;
        microcode[41] = 39;
        microcode[42] = 0;
        microcode[43] = 2;
        microcode[44] = 8;
        microcode[45] = 32;
        microcode[46] = 45;
        return microcode;
    }
    /**
     * For each microcode entry, gives the byte offset at which its x86 instruction ends: 1 to 8
     * for the pushes, 12 for the byte store, 17 for the pointer load, 21 for the test and 23 for
     * the jump. These ends match the start offsets the fault handlers in execute add to eip.
     */
    public int[] getPositions() {
        int[] positions = new int[47];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;
        positions[28] = 17;
        positions[29] = 17;
        positions[30] = 17;
        positions[31] = 17;
        positions[32] = 17;
        positions[33] = 17;
        positions[34] = 21;
        positions[35] = 21;
        positions[36] = 21;
        positions[37] = 21;
        positions[38] = 21;
        positions[39] = 21;
        positions[40] = 21;
        positions[41] = 21;
        positions[42] = 21;
        positions[43] = 23;
        positions[44] = 23;
        positions[45] = 23;
        positions[46] = 23;
        return positions;
    }
    /**
     * Builds a listing of the block's toString followed by one "index: value" line per microcode
     * entry, each ending in a newline. The array is rebuilt through getMicrocodes on every call.
     */
    public String getDisplayString() {
        StringBuilder output = new StringBuilder();
        output.append(this.toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i < microcode.length; i++) {
            output.append(i).append(": ").append(microcode[i]).append('\n');
        }
        return output.toString();
    }
}
