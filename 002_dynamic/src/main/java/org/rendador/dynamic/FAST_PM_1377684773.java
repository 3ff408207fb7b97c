/*
 * Runs six guest instructions in protected mode as one block: a dword store of ECX to DS:[ESI],
 * then a load through DS:[ECX] into EDX, then setting EAX from ESP, then loads from DS:[EDX+4]
 * into EBX and from DS:[EDX] into EDX, and finally a call that pushes a return address on SS:ESP.
 * Intermediate register values stay in locals and are written to the Processor only at the end. So
 * when a step faults, only what earlier instructions produced is committed, EIP moves to the
 * faulting instruction's start, and the ProcessorException goes to the processor. The accessor
 * methods describe the same sequence, with instructions ending at offsets 2, 4, 6, 9, 11 and 16.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1377684773 extends ProtectedModeTemplateBlock {
    /**
     * Returns 6, the instruction count, on every path, including after a fault has been passed to
     * handleProtectedModeException. EIP is assigned from the computed call target only when all
     * five guarded steps succeed.
     */
    public  int execute(Processor cpu) {
        int count = 6;
        Segment ds;
        // DS is read once into ds and reused for the three later loads; none of the block's steps
        // writes a segment register.
        Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esiAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                cpu.esi);
        int ecx;
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx);
        // The first guarded step is the store of ECX at DS:[ESI]. A fault here commits no register
        // and leaves EIP at the block start, offset 0.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s0,
                    esiAddr, ecxValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecxAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx);
        int firstLoad;
        // A fault on the load through DS:[ECX] means the store already completed, so EIP advances
        // by 2, the end offset of the first instruction in getPositions.
        try {
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s1,
                    ecxAddr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdx;
        // The value just loaded becomes the new EDX and serves as the base for the DS:[EDX+4]
        // address. It stays in newEdx rather than cpu.edx until a commit point.
        int edxOffsetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstLoad)), 4);
        int secondLoad;
        try {
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s2,
                    edxOffsetAddr);
        } catch (ProcessorException e) {
            // Fault at offset 6: the instructions ending at 4 and 6 have completed, so both the
            // loaded EDX and EAX, recomputed from ESP, are committed before EIP moves. cpu.esp is
            // still unchanged at this point.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdx), 4);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment s3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdx);
        int thirdLoad;
        try {
            thirdLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s3,
                    edxAddr);
        } catch (ProcessorException e) {
            // Fault at offset 9: EBX from the DS:[EDX+4] load is committed as well. EDX keeps the
            // first loaded value because its second load is the step that failed.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdx);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The return address is derived from the block's starting EIP, which is still unmodified
        // here, and the full 16-byte length, so it points just past the call.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                16);
        int finalEax;
        int finalEdx;
        int finalEbx;
        int finalEsp;
        int finalEip;
        // The push and the target computation share one try, so a fault on the push commits the
        // four earlier register results, sets EIP to offset 11 (the call's own start) and leaves
        // ESP unchanged.
        try {
            // push the return address, then jump to the relative call target
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            finalEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(thirdLoad);
            finalEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad);
            finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            finalEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    returnEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-42160));
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            int newEdx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(thirdLoad);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = newEbx;
            cpu.edx = newEdx2;
            cpu.eax = newEax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Success path: every register computed above is written together, with EIP set to the
        // call target and ESP to its value after the push.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = finalEip;
        cpu.esp = finalEsp;
        cpu.ebx = finalEbx;
        cpu.edx = finalEdx;
        cpu.eax = finalEax;
        return count;
    }
    /**
     * Total byte length of the six instructions, equal to the last entry of getPositions.
     */
    public  int getX86Length() {
        return 16;
    }
    /**
     * Matches the count returned by execute and the six distinct end offsets in getPositions.
     */
    public  int getX86Count() {
        return 6;
    }

    /**
     * One code per entry, paired index for index with getPositions: 28 entries across the six
     * instructions.
     */
    public  int[] getMicrocodes() {
        int[] codes = new int[28];
        codes[0] = 203;
        codes[1] = 14;
        codes[2] = 313;
        codes[3] = 161;
        codes[4] = 0;
        codes[5] = 14;
        codes[6] = 308;
        codes[7] = 169;
        codes[8] = 209;
        codes[9] = 0;
        codes[10] = 240;
        codes[11] = 155;
        codes[12] = 14;
        codes[13] = 309;
        codes[14] = 3;
        codes[15] = 4;
        codes[16] = 169;
        codes[17] = 200;
        codes[18] = 0;
        codes[19] = 14;
        codes[20] = 309;
        codes[21] = 169;
        codes[22] = 209;
        codes[23] = 0;
        codes[24] = 2;
        codes[25] = 255;
        codes[26] = 23376;
        codes[27] = 472;
        return codes;
    }
    /**
     * Each entry is the byte offset reached after the instruction that owns the code at the same
     * index. For example, indices 0 to 4 end at 2 and indices 24 to 27 end at 16.
     */
    public  int[] getPositions() {
        int[] positions = new int[28];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 11;
        positions[23] = 11;
        positions[24] = 16;
        positions[25] = 16;
        positions[26] = 16;
        positions[27] = 16;
        return positions;
    }
}
