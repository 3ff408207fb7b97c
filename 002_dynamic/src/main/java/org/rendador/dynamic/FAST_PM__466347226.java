/*
 * Runs a fixed sequence of x86 instructions in protected mode against a Processor's registers and
 * memory; getX86Count reports that sequence as ten instructions. It reads stack dwords at esp+24
 * and esp+16, a dword at a fixed ds offset, and a dword at ds:[edx] after EDI has been added to
 * EDX. It then writes 8 to ss:[esp+12], adds EBP to EAX, compares EAX with EBX and takes a short
 * conditional branch. Guest registers live in Java locals and reach the Processor only at the
 * final write-back or inside a catch. Each memory access, and the branch, can throw
 * ProcessorException; its handler commits the state reached so far, advances eip and hands over to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock with a hard-wired execute, plus accessors that report x86
 * length 33, count 10 and two constant int tables.
 */
public class FAST_PM__466347226 extends ProtectedModeTemplateBlock
{
    /**
     * Works on locals until it reaches a commit point. The names ending in Value hold the raw
     * loaded dwords. The register stores built from them are recomputed separately on each path,
     * so every exit writes a consistent set. The return value is count on the fall-through path
     * and after every handled fault.
     */
    public int execute(Processor processor)
    {
        // Returned by every exit, including the fault paths, and equal to getX86Count().
        final int count = 10;
        Segment ss;
        // ss is read from the Processor once and reused by the later stack accesses at esp+16 and
        // esp+12, so those accesses assume SS stays the same through the run.
        Segment seg0_nef_LOAD_SEG_SS_ss_nativeop16_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int esp;
        // The address is esp plus the byte immediate 24 on base 0; for example esp 0x1000 gives
        // 0x1018. esp is captured here and never written back to the Processor anywhere in the
        // method.
        int addr0_nef_ADDR_IB_addr0_immediate_nativeop30_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = processor.esp), 24);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop44_1;
        try {
            // First fault point of the run: none of the loaded values exists yet.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop44_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_SS_ss_nativeop16_1, addr0_nef_ADDR_IB_addr0_immediate_nativeop30_1);
        } catch (ProcessorException e) {
            // The handler pairs EAX=8 with an eip advance of 5. This is the same 8 that the main
            // path only writes into EAX later, at the store to [esp+12].
            int reg0_nef_LOAD0_ID_immediate_nativeop46_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8);
            int eax_nef_STORE0_EAX_reg0_nativeop51 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate_nativeop46_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 24);
            processor.eax = eax_nef_STORE0_EAX_reg0_nativeop51;
            processor.eip += 5;
            // Registers are committed before handleProtectedModeException so the handler sees the
            // partly executed state, and returning count afterwards skips everything after this
            // point.
            processor.handleProtectedModeException(e);
            return count;
        }
        // dword at [esp+24], later stored into EDI
        int ediValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop44_1;
        Segment ds;
        // ds is captured once and reused for the ds:[edx] load further down.
        Segment seg0_nef_LOAD_SEG_DS_ds_nativeop57_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // MEM_RESET starts a fresh address and the 32-bit immediate 2342320 is added to it, giving
        // an absolute offset in ds rather than a stack-relative one.
        int addr0_nef_ADDR_ID_addr0_immediate_nativeop60_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2342320);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop70_1;
        try {
            // Second fault point; by now the [esp+24] dword has been read successfully.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop70_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_nativeop57_1, addr0_nef_ADDR_ID_addr0_immediate_nativeop60_1);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_ID_immediate_nativeop72_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8);
            int eax_nef_STORE0_EAX_reg0_nativeop77 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate_nativeop72_1);
            // EDI is committed from the [esp+24] dword because that load completed. EDX and EBX
            // are left untouched in the Processor.
            int edi_nef_STORE0_EDI_reg0_nativeop77_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2342320);
            processor.edi = edi_nef_STORE0_EDI_reg0_nativeop77_1;
            processor.eax = eax_nef_STORE0_EAX_reg0_nativeop77;
            // Nine is the eip advance for this fault point, four more than the first handler.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return count;
        }
        // dword at ds:[2342320], later stored into EDX
        int edxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop70_1;
        // SS is taken from the cached ss local rather than read again from the Processor.
        Segment seg0_nef_LOAD_SEG_SS_ss_nativeop87 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same captured esp plus 16; this address starts from MEM_RESET rather than from base 0 as
        // in the first load.
        int addr0_nef_ADDR_IB_addr0_immediate_nativeop90_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 16);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop104_1;
        try {
            // Third fault point: both earlier loads and the EDX+EDI addition count as done here.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop104_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_SS_ss_nativeop87, addr0_nef_ADDR_IB_addr0_immediate_nativeop90_1);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_ID_immediate_nativeop106_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8);
            int eax_nef_STORE0_EAX_reg0_nativeop111 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate_nativeop106_1);
            int edi;
            // The handler commits EDX as edxValue plus ediValue, because that sum belongs to the
            // state before this load. For example, 0x10 and 0x20 give 0x30.
            int edx_nef_STORE0_EDX_reg0_nativeop113 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue))));
            // All six arithmetic flags of that addition are recomputed from the same operands
            // here. The main path never commits them, because the later compare overwrites every
            // one.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2_nativeop122_1 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0_nativeop125_1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop127_1 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0_nativeop129_1 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0_nativeop131_1 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop133 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 16);
            // Flags are set through the Processor's setters rather than as fields, in the same
            // order in every handler.
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop133);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0_nativeop131_1);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0_nativeop129_1);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop127_1);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0_nativeop125_1);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2_nativeop122_1);
            processor.edi = edi;
            processor.edx = edx_nef_STORE0_EDX_reg0_nativeop113;
            processor.eax = eax_nef_STORE0_EAX_reg0_nativeop111;
            // Seventeen is the eip advance when the [esp+16] load faults.
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return count;
        }
        // dword at [esp+16], later stored into EBX
        int ebxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop104_1;
        // The indirect load uses DS, not SS, even though its address comes from a register.
        Segment seg0_nef_LOAD_SEG_DS_ds_nativeop8_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        int edx;
        // The edx and edi locals assigned here are reused by every later handler and by the final
        // write-back, so they are not recomputed. For example, edxValue 0x100 and ediValue 0x20
        // give the address ds:0x120.
        int addr0_nef_ADDR_EDX_addr0_edx_nativeop11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop20_1;
        try {
            // Fourth fault point: the address depends on the sum computed just above, so this load
            // cannot move ahead of it.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop20_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_nativeop8_1, addr0_nef_ADDR_EDX_addr0_edx_nativeop11);
        } catch (ProcessorException e) {
            // As in every earlier handler, EAX is committed as 8.
            int reg0_nef_LOAD0_ID_immediate_nativeop22_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8);
            int eax_nef_STORE0_EAX_reg0_nativeop27 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate_nativeop22_1);
            // EBX is committed from the [esp+16] dword, since that load completed before this one.
            int ebx_nef_STORE0_EBX_reg0_nativeop29_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            // The flags of the EDX+EDI addition are rebuilt from edxValue and edi, the same
            // operands that produced the committed edx.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2_nativeop122 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0_nativeop125 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop127 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0_nativeop129 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0_nativeop131 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop133_1 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop133_1);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0_nativeop131);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0_nativeop129);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop127);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0_nativeop125);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2_nativeop122);
            processor.edi = edi;
            processor.ebx = ebx_nef_STORE0_EBX_reg0_nativeop29_1;
            processor.edx = edx;
            processor.eax = eax_nef_STORE0_EAX_reg0_nativeop27;
            // Twenty-one is the eip advance for a fault on the ds:[edx] load.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return count;
        }
        // dword at ds:[edx], later stored into EBP
        int ebpValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_nativeop20_1;
        // Stack segment for the store, again taken from the cached ss.
        Segment seg0_nef_LOAD_SEG_SS_ss_nativeop38 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The destination is ss:[esp+12], using the esp captured at the start.
        int addr0_nef_ADDR_IB_addr0_immediate_nativeop41_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
        int eax_nef_STORE0_EAX_reg0_nativeop48;
        // EAX gets the immediate 8 here. That value is both the data written to [esp+12] and the
        // starting EAX for the addition below.
        int reg0_nef_LOAD0_EAX_eax_nativeop46 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_nativeop48 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8)));
        try {
            // This is the only memory write in the run; if it throws, the handler commits EAX as 8
            // along with every earlier register result.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_nativeop38, addr0_nef_ADDR_IB_addr0_immediate_nativeop41_1, reg0_nef_LOAD0_EAX_eax_nativeop46);
        } catch (ProcessorException e) {
            // EBP is committed from the ds:[edx] dword, because that load finished before the
            // store.
            int ebx_nef_STORE0_EBX_reg0_nativeop46_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ebp_nef_STORE0_EBP_reg0_nativeop46_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            // The addition flags are still pending at this point, so they are recomputed once more
            // for the handler.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2_nativeop122 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0_nativeop125 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop127 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0_nativeop129 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0_nativeop131 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop133_1 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop133_1);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0_nativeop131);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0_nativeop129);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2_nativeop127);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0_nativeop125);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2_nativeop122);
            processor.edi = edi;
            processor.ebp = ebp_nef_STORE0_EBP_reg0_nativeop46_1;
            processor.ebx = ebx_nef_STORE0_EBX_reg0_nativeop46_1;
            processor.edx = edx;
            processor.eax = eax_nef_STORE0_EAX_reg0_nativeop48;
            // Twenty-three is the eip advance when the store faults.
            processor.eip += 23;
            processor.handleProtectedModeException(e);
            return count;
        }
        // ebp holds the committed EBP from here on, for both the branch handler and the final
        // write-back.
        int ebp;
        // EAX becomes 8 plus the ds:[edx] dword; for example, 5 gives 13. No flags are computed
        // for this addition, because the compare below replaces all of them.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_nativeop48), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
        // EBX finally takes the [esp+16] dword. It is only the right-hand operand of the compare
        // and is not changed by it.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // cs is read from the Processor only here, where the branch needs it.
        Segment cs = processor.cs;
        // eip past the whole run, computed as the current eip plus 33; an x86 short jump is
        // relative to this address.
        int eip_nef_EIP_UPDATE_eip_x86length_nativeop53_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 33);
        // The branch displacement is 8, loaded as a byte immediate.
        int reg0_nef_LOAD0_IB_immediate_nativeop55 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int reg0_nef_LOAD0_EAX_eax_nativeop53;
        int reg1_nef_LOAD1_EBX_ebx_nativeop53;
        int reg0_nef_SUB_reg0_reg1_nativeop53;
        int reg2_nef_SUB_reg0_nativeop53_1;
        // Compares EAX with EBX by subtraction. The difference feeds the flag helpers but is never
        // stored, so EAX keeps the sum. reg2 keeps the original EAX for the carry and
        // auxiliary-carry calculations.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop53_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_nativeop53 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_nativeop53 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_EBX_ebx_nativeop53 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)), reg1_nef_LOAD1_EBX_ebx_nativeop53, reg2_nef_SUB_reg0_nativeop53_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_nativeop53));
        // Only overflow and sign are computed before the branch, because x86 JL is taken when they
        // differ. For example, 13 − 20 = −7 sets sign and leaves overflow clear, so the branch is
        // taken; 20 − 13 is not taken.
        boolean sflag_nef_SUB_O32_FLAGS_reg0_nativeop53_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_nativeop53);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_nativeop57_1;
        try {
            // The helper receives CS, the post-run eip, the displacement and the two flags, and
            // returns the next eip; it can throw ProcessorException.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_nativeop57_1 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length_nativeop53_1, reg0_nef_LOAD0_IB_immediate_nativeop55, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop53_1, sflag_nef_SUB_O32_FLAGS_reg0_nativeop53_1);
        } catch (ProcessorException e) {
            // The remaining compare flags are computed after the branch call on both paths, since
            // the branch does not use them.
            boolean cflag_nef_SUB_O32_FLAGS_reg1_reg2_nativeop61_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_nativeop53_1, reg1_nef_LOAD1_EBX_ebx_nativeop53);
            boolean pflag_nef_SUB_O32_FLAGS_reg0_nativeop63_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_nativeop53);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop65_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_nativeop53, reg1_nef_LOAD1_EBX_ebx_nativeop53, reg2_nef_SUB_reg0_nativeop53_1);
            boolean zflag_nef_SUB_O32_FLAGS_reg0_nativeop67_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_nativeop53);
            // MEM_RESET is called with its result discarded, the same as on the fall-through path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop53_1);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_nativeop53_1);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_nativeop67_1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop65_1);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_nativeop63_1);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg1_reg2_nativeop61_1);
            processor.edi = edi;
            processor.ebp = ebp;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.eax = eax;
            // Thirty-one is the eip advance for a fault raised by the branch, with the compare
            // flags and all register results committed.
            processor.eip += 31;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Fall-through path: the same four flag calculations as the branch handler, then a full
        // commit.
        boolean cflag_nef_SUB_O32_FLAGS_reg1_reg2_nativeop59 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_nativeop53_1, reg1_nef_LOAD1_EBX_ebx_nativeop53);
        boolean pflag_nef_SUB_O32_FLAGS_reg0_nativeop61 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_nativeop53);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop63 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_nativeop53, reg1_nef_LOAD1_EBX_ebx_nativeop53, reg2_nef_SUB_reg0_nativeop53_1);
        boolean zflag_nef_SUB_O32_FLAGS_reg0_nativeop65 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_nativeop53);
        // Address state is reset before the commit, matching the branch handler.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop53_1);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_nativeop53_1);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_nativeop65);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_nativeop63);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_nativeop61);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg1_reg2_nativeop59);
        // eip is replaced outright with the branch helper's result, rather than incremented as in
        // the handlers.
        processor.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_nativeop57_1;
        processor.edi = edi;
        processor.ebp = ebp;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.eax = eax;
        // ECX, ESI, ESP and the segment registers are not written anywhere in this method.
        return count;
    }

    /**
     * Matches the 33 passed to the eip update in execute. Changing one without the other would
     * make the reported length and the post-run eip disagree.
     */
    public int getX86Length()
    {
        return 33;
    }

    /**
     * Matches count in execute, which every exit of execute returns.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Builds a new array on each call, so a caller that modifies the result does not affect later
     * calls; it holds 53 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0xFF, 0x8, 0x9B, 0x5, 0x137, 0x3, 0x18, 0xA9, 0xCE, 0x0, 0xE, 0xE5, 0xFFFFBDB0, 0xA9, 0xD1, 0x0, 0xDC, 0xDF, 0x14, 0xD1, 0xCA, 0x5, 0x137, 0x3,
            0x10, 0xA9, 0xC8, 0x0, 0xE, 0x135, 0xA9, 0x101, 0x0, 0x98, 0x5, 0x137, 0x3, 0xC, 0xA1, 0x0, 0x98, 0x10F, 0x14, 0x9B, 0xCA, 0x98, 0xDE, 0x10, 0xA7, 0x2, 0x8, 0x8, 0x69
        };
    }

    /**
     * Also built fresh on each call, with 53 entries, the same count as getMicrocodes. Its values
     * never decrease, running from 0x5 to 0x21.
     */
    public int[] getPositions()
    {
        return (new int[]{
            0x5, 0x5, 0x5, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0xF, 0xF, 0xF, 0xF, 0xF, 0xF, 0x11, 0x11, 0x11, 0x11,
            0x11, 0x15, 0x15, 0x15, 0x15, 0x15, 0x15, 0x15, 0x17, 0x17, 0x17, 0x17, 0x17, 0x1B, 0x1B, 0x1B, 0x1B, 0x1B, 0x1B, 0x1B, 0x1D, 0x1D, 0x1D, 0x1D, 0x1D, 0x1F, 0x1F, 0x1F, 0x1F,
            0x21, 0x21, 0x21, 0x21
        });
    }
}
