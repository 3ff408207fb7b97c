/*
 * Runs a fixed sequence of eight x86 instructions, 32 bytes long, as one protected-mode block on a
 * Processor. The sequence holds three dword loads from the stack segment at ESP+8, ESP+12 and
 * ESP+8, register stores, an AND on ECX, a shift of EDX, and a call. execute does every memory
 * access first, each in its own try, and keeps the results in locals. Registers and flags are
 * written to cpu only at the end, so after a fault cpu holds just the instructions that had
 * already completed. getMicrocodes and getPositions describe the same block as two 42-entry tables
 * that line up by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A block bound to one instruction sequence: the lengths, counts and tables below must all agree
 * with what execute does.
 */
public class FAST_PM__636547688 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns count, including the four fault paths. Each fault path first sets EIP to
     * the end of the last completed instruction and then hands the exception to cpu.
     */
    public int execute(Processor cpu)
    {
        // The number of instructions in the block, the same value that getX86Count reports.
        int count = 8;

        Segment ss = cpu.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The ESP value read here is used for every address and for the call below, so all three
        // loads see the stack as it was before the call changes ESP.
        int esp = cpu.esp;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 8);

        int loadedEbp;
        try {
            // Nothing has been committed yet, so if this load throws, the handler only reports the
            // fault and leaves EIP at the start of the block.
            loadedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // fault before any instruction completed: replay address calculation and raise
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 8);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // MEM_RESET gives a fresh address base before ESP and 12 are added. The second load reads
        // ESP+12.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);

        int loadedEcx;
        try {
            loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
            // commit the instructions completed before the fault
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
            cpu.ebp = ebp;
            // 4 is the byte offset where the first instruction ends (pos[0] to pos[6]), so the
            // fault is reported at the second load with EBP already updated.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);

        int loadedEsi;
        try {
            // This load belongs to the seventh instruction but runs before instructions three to
            // six are committed. Its handler must therefore replay those register steps before it
            // reports the fault.
            loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException pe) {
            // commit the instructions completed before the fault
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            int andValue;
            // ECX is rebuilt from loadedEcx exactly as on the success path, so the committed value
            // matches a normal run up to this point.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(andValue = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            int edxValue;
            int clValue;
            int shlValue;
            // EDX gets 1 shifted by CL taken from the new ECX. For example, a loaded ECX of 6
            // masked with 3 gives 2, so EDX becomes 4.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shlValue = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    clValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx)));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int shlReg2;
            int shlReg1;
            // Each SHL flag helper receives the value of the default flag from the AND result
            // together with the shift inputs, so the flags reflect both steps.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    shlReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxValue),
                    shlReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(clValue));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andValue),
                    shlValue, shlReg1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andValue),
                    shlValue, shlReg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andValue),
                    shlValue, shlReg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    shlReg2, shlReg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);

            // Flags are written before the registers, and all of them are written before the
            // exception is handled, so the handler sees the state left after the sixth
            // instruction.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // 23 is the end of the sixth instruction (pos[26] to pos[30]), which places EIP at the
            // start of the faulting ESI load.
            cpu.eip += 23;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // The return address is the current EIP plus the full 32-byte block length, the byte just
        // past the last instruction.
        int eipAfterBlock = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);

        int newEax;
        int masked;
        int newEcx;
        int shlSource;
        int shlCount;
        int shifted;
        int newEdx;
        int newEsp;
        int newEbp;
        int newEsi;
        int newEip;
        try {
            // The return address is pushed before any register value is produced. If the write
            // throws, ESP is never touched and the handler commits everything except ESP and EIP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eipAfterBlock);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            // On the success path these stores repeat the handler logic, using the same inputs and
            // the same order.
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(newEcx)));
            // The new ESP is worked out separately from the write and goes into cpu only after the
            // whole try has completed.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            // The call target is derived from CS, the return address and an immediate operand, and
            // is committed only on success.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eipAfterBlock,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(34426));
        } catch (ProcessorException pe) {
            // commit the instructions completed before the faulting call
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            int andValue;
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(andValue = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            int edxValue;
            int clValue;
            int shlValue;
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shlValue = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    clValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx)));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            int shlReg2;
            int shlReg1;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    shlReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxValue),
                    shlReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(clValue));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andValue),
                    shlValue, shlReg1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andValue),
                    shlValue, shlReg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andValue),
                    shlValue, shlReg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    shlReg2, shlReg1);
            // This path ends with the same address reset as the success path before it commits
            // state.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // 27 is the end of the ESI load (pos[31] to pos[37]), so the fault is reported at the
            // call with ESI already loaded and with ESP unchanged.
            cpu.eip += 27;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        int shlReg2;
        int shlReg1;
        // The final flags are computed only after every step in the try has succeeded, using the
        // shift source, count and result saved there.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                shlReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shlSource),
                shlReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shlCount));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked),
                shifted, shlReg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked),
                shifted, shlReg1);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked),
                shifted, shlReg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                shlReg2, shlReg1);
        // The address state is reset after the last memory access, as on the fault paths.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags are committed first, then every register. EIP is set to the call target instead of
        // being advanced.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return count;
    }

    /**
     * Must equal the 32 passed to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 32;
    }

    /**
     * Must equal count in execute.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 42-entry array on each call. Its entries line up by index with getPositions,
     * which gives the instruction that each microcode belongs to.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[42];
        ucodes[0] = 5;
        ucodes[1] = 311;
        ucodes[2] = 3;
        ucodes[3] = 8;
        ucodes[4] = 169;
        ucodes[5] = 257;
        ucodes[6] = 0;
        ucodes[7] = 5;
        ucodes[8] = 311;
        ucodes[9] = 3;
        ucodes[10] = 12;
        ucodes[11] = 169;
        ucodes[12] = 205;
        ucodes[13] = 0;
        ucodes[14] = 255;
        ucodes[15] = 1;
        ucodes[16] = 209;
        ucodes[17] = 203;
        ucodes[18] = 168;
        ucodes[19] = 3;
        ucodes[20] = 57;
        ucodes[21] = 205;
        ucodes[22] = 191;
        ucodes[23] = 255;
        ucodes[24] = 965;
        ucodes[25] = 155;
        ucodes[26] = 220;
        ucodes[27] = 92;
        ucodes[28] = 80;
        ucodes[29] = 209;
        ucodes[30] = 216;
        ucodes[31] = 5;
        ucodes[32] = 311;
        ucodes[33] = 3;
        ucodes[34] = 8;
        ucodes[35] = 169;
        ucodes[36] = 207;
        ucodes[37] = 0;
        ucodes[38] = 2;
        ucodes[39] = 255;
        ucodes[40] = -31110;
        ucodes[41] = 472;
        return ucodes;
    }

    public int[] getPositions()
    {
        // pos[i] is the byte offset within the block at the end of the instruction that owns
        // ucodes[i]. The values never decrease and take eight distinct values (4, 8, 13, 16, 21,
        // 23, 27, 32), one per instruction. The EIP advances used on the fault paths (4, 23, 27)
        // come from this list.
        int[] pos = new int[42];
        pos[0] = 4;
        pos[1] = 4;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 8;
        pos[8] = 8;
        pos[9] = 8;
        pos[10] = 8;
        pos[11] = 8;
        pos[12] = 8;
        pos[13] = 8;
        pos[14] = 13;
        pos[15] = 13;
        pos[16] = 13;
        pos[17] = 16;
        pos[18] = 16;
        pos[19] = 16;
        pos[20] = 16;
        pos[21] = 16;
        pos[22] = 16;
        pos[23] = 21;
        pos[24] = 21;
        pos[25] = 21;
        pos[26] = 23;
        pos[27] = 23;
        pos[28] = 23;
        pos[29] = 23;
        pos[30] = 23;
        pos[31] = 27;
        pos[32] = 27;
        pos[33] = 27;
        pos[34] = 27;
        pos[35] = 27;
        pos[36] = 27;
        pos[37] = 27;
        pos[38] = 32;
        pos[39] = 32;
        pos[40] = 32;
        pos[41] = 32;
        return pos;
    }
}
