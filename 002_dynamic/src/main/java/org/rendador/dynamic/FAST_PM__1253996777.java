/*
 * Executes a fixed run of six x86 instructions spanning 22 bytes in one pass, with each memory
 * access in its own try block. A dword is read through DS at a fixed immediate offset. That value,
 * combined with the new ESI, forms the address of a second DS read. The second value feeds EAX
 * before a near call whose return address is written on SS:ESP. Register and flag results stay in
 * locals until an exit point, so each fault path commits only the work of the instructions that
 * finished, moves EIP to the faulting one and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1253996777 extends ProtectedModeTemplateBlock {

    /**
     * Returns the instruction count 6 on every path, the three fault paths included, so a caller
     * gets the same count whether or not an exception was handed over.
     */
    public int execute(Processor processor){
        int x86Count = 6;
        Segment ds;
        // DS is read from the processor once here, and the same Segment reference is reused for
        // the second load below, so both reads use the DS held at block entry.
        Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // The first load's offset comes from the fixed immediate 2056416 alone, with no register
        // added in.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2056416);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // First fault point: if this read throws, only the leading XOR counts as done, and nothing
        // has been written to the processor yet.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch(ProcessorException p) {
            // Fault on the first memory load: commit the XOR ESI,ESI result and its flags before handing over
            int esi;
            int reg0_nef_XOR_reg0_reg1;
            // ESI is read once and passed as both operands; the XOR result becomes the new ESI and
            // is also the sole input for the parity, zero and sign flags on every exit.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = processor.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056416);
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            processor.esi = esi_nef_STORE0_ESI_reg0;
            // getPositions places the first instruction boundary at 2, so adding 2 leaves EIP at
            // the start of the instruction whose load failed rather than past it.
            processor.eip += 2;
            // Registers and flags are written before the handler runs so it sees the completed
            // XOR; calling it first would expose the ESI and flags from before the block.
            processor.handleProtectedModeException(p);
            return x86Count;
        }
        int loadedAddress = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Reuses the DS captured at entry, not a fresh read of processor.ds.
        Segment dsSegmentSecond = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int reg0_nef_XOR_reg0_reg1;
        int esi_nef_STORE0_ESI_reg0;
        // The second address starts from a reset address, adds the new ESI, then adds the first
        // loaded value passed through the EAX store step; the same value is what EAX holds on the
        // later exits.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = processor.esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)))),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedAddress));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_second;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_second = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegmentSecond,
                    addr0_nef_ADDR_EAX_addr0_eax);
        }
        catch(ProcessorException p) {
            // A fault here means four instructions are complete, so EAX gets the first loaded
            // value, EDX a copy of EDI and EBX the immediate 8, alongside ESI and the XOR flags.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedAddress);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedAddress));
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 14 is the fourth boundary in getPositions (2, 7, 12, 14, 17, 22), the point reached
            // once four instructions are done.
            processor.eip += 14;
            processor.handleProtectedModeException(p);
            return x86Count;
        }
        int loadedValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_second;
        Segment ss = processor.ss;
        int esp = processor.esp;
        // The return address is derived from the current EIP and the full block length 22, so the
        // value pushed refers to the end of the block, not to the start of the call.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                22);
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_STORE0_EDX_reg0;
        int ebx_nef_STORE0_EBX_reg0;
        int esp_nef_CALL_O32_A32_ss_esp;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        try {
            // Push the return address, then resolve the call target
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_nef_EIP_UPDATE_eip_x86length);
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
            edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            // The new stack pointer is only kept in a local; processor.esp is not changed unless
            // the whole try succeeds.
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs,
                    eip_nef_EIP_UPDATE_eip_x86length,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(53866));
        }
        catch(ProcessorException p) {
            // The eax, edx and ebx values assigned inside the try are not definitely assigned here
            // under Java's rules, so the catch recomputes them from the same inputs.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = faultEbx;
            processor.edx = faultEdx;
            processor.eax = faultEax;
            // 17 is the fifth boundary in getPositions, so EIP points at the call; ESP stays at
            // its entry value because the pushed frame is not committed on this path.
            processor.eip += 17;
            processor.handleProtectedModeException(p);
            return x86Count;
        }
        // On success the flags are computed from the same XOR result as on the fault paths, since
        // no later instruction in the block changes them.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // EIP takes the call target whole instead of being advanced, and ESP below takes the value
        // after the push.
        processor.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        processor.esi = esi_nef_STORE0_ESI_reg0;
        processor.esp = esp_nef_CALL_O32_A32_ss_esp;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_STORE0_EDX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }


    /**
     * Must agree with the last entry of getPositions (22) and with the length passed to the EIP
     * update in execute.
     */
    public int getX86Length(){ return 22;}
    /**
     * Equals the six distinct boundaries in getPositions and the count execute returns on every
     * path.
     */
    public int getX86Count(){ return 6;}

    /**
     * Parallel to getPositions: both arrays hold 26 entries, and entry i of one pairs with entry i
     * of the other.
     */
    public int[] getMicrocodes() { return new int[] {204, 272, 41, 207, 191, 14, 229, 24800, 169, 155, 0, 255, 8, 200, 208, 209, 14, 313, 307, 169, 155, 0, 2, 255, -11670, 472};}
    /**
     * Each entry is the byte offset at which the matching microcode's instruction ends; values
     * never decrease and step through 2, 7, 12, 14, 17 and 22.
     */
    public int[] getPositions() { return new int[] {2, 2, 2, 2, 2, 7, 7, 7, 7, 7, 7, 12, 12, 12, 14, 14, 17, 17, 17, 17, 17, 17, 22, 22, 22, 22};}

}
