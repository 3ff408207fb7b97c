/*
 * Runs a fixed run of guest x86 instructions in protected mode as one compiled block. It reads
 * registers from the Processor into locals, chains ProtectedModeUCodeStaticMethods helpers to work
 * out new register, flag and memory values, and writes registers back to the processor only at the
 * end. Every memory access goes through DS, or through SS for the final stack push, and sits in
 * its own try. Each catch commits exactly the state of the instructions finished before that
 * access, moves EIP to the faulting instruction and passes the exception to the processor. The
 * getters describe the same block: 54 bytes, 12 instructions, and its microcode and position
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute starts from the processor's current registers and
 * one instance can run the block any number of times.
 */
public class FAST_PM__871069007 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 12 on every path, normal or faulting, which is the value of getX86Count. Writes to
     * cpu registers are held back: locals carry the pending values so that a fault part-way
     * through can commit a consistent prefix and nothing beyond it.
     */
    public int execute(Processor cpu) {
        Segment ds;
        // cpu.ds is read once into ds and reused for every later data access; each access gets its
        // segment again through the LOAD_SEG_DS helper instead of sharing this first result.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // These two locals are declared outside the tries because every fault path, and the final
        // commit, computes the shift flags again from them.
        int reg0_nef_LOAD0_EDI_edi;
        int reg1_nef_LOAD1_IB_immediate;
        // The first instructions touch only registers. The ESI captured here goes into the EDI
        // slot, the SHR helper shifts it by the immediate 13, and the 4EDI helper combines the
        // shifted value with displacement 1890416 to form the address of the dword load. As
        // arithmetic, ESI = 0x6000 shifted right by 13 gives 3.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // The result of the first access that can fault. Until it succeeds no processor state has
        // changed.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction, then hand the fault over
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate));
            // The shift flags are computed either from the pre-shift EDI value (the reg2 helpers)
            // or from the shifted value (the reg0 helpers), together with the count. Each helper
            // is also passed the flag's current value from cpu. The auxiliary flag is not touched
            // on this path.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate)));
            // Flags and EDI are written before EIP moves and before the handler runs, so the
            // handler sees registers as they stand after the shift, the last instruction that
            // finished.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // 5 is the byte offset of the faulting load inside the block and one of the boundaries
            // listed in getPositions. For example, a block entered at EIP 0x2000 reports the fault
            // at 0x2005.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            // A faulting exit still returns the block's full instruction count, the same value as
            // a normal exit.
            return 12;
        }
        // On the main path the dword that was read becomes the pending EDI, but cpu.edi is not
        // written yet.
        int loadedEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address comes from the loaded EDI plus the ESI captured at entry, not from
        // cpu.esi.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // The dword load has finished here, so the EDI committed is the loaded value. The
            // flags are still those of the shift because no later flag-changing instruction has
            // run. EIP moves to offset 12, the start of the byte load.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // The byte that was read is held until it is merged into the BL slot of EBX, with cpu.ebx
        // supplying the other bits.
        int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678990);
        int eax;
        // EAX is captured once. No path in this block writes cpu.eax, so this same value feeds
        // both AL stores and the later copy into EDI.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = cpu.eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException e) {
            // At offset 17 the byte load into BL and the SI increment have both finished. This
            // catch therefore computes both itself, because the main path only works out the SI
            // increment later, just before the word store of SI.
            int ebx_nef_STORE0_BL_ebx_reg0;
            int ebxValue = ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                    loadedByte);
            int reg0_nef_INC_reg0;
            int esi_nef_STORE0_SI_esi_reg0;
            // The INC helper works on the value from the LOAD0_SI helper, and the STORE0_SI helper
            // merges the result into the ESI captured at entry.
            int esiValue = esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            // From this point the INC helpers set overflow, sign, zero, auxiliary and parity from
            // the incremented value. Carry is still taken from the shift, matching x86, where INC
            // leaves CF unchanged.
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678990);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esiValue;
            cpu.ebx = ebxValue;
            // 17 is where the faulting AL store begins. EDI, ESI and EBX are all committed because
            // their instructions came earlier.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678994);
        int ebx_nef_STORE0_BL_ebx_reg0;
        // EBX, with the loaded byte in its BL slot, is now computed on the main path. Every later
        // catch and the final commit write this same local. The byte stored is read back out of
        // the merged EBX value.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                loadedByte));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_BL_ebx);
        } catch (ProcessorException e) {
            // Same commit as the catch before it, with EIP at 22, the start of the BL store. The
            // flags again come from INC, with carry from the shift.
            int reg0_nef_INC_reg0;
            int esi_nef_STORE0_SI_esi_reg0;
            int esiValue = esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678994);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esiValue;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678992);
        // AL is taken again from the value captured for the first AL store; cpu.eax is not read a
        // second time.
        int reg0_nef_LOAD0_AL_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate2, reg0_nef_LOAD0_AL_eax1);
        } catch (ProcessorException e) {
            // The fault at the store that starts at offset 28 commits the same registers as the
            // previous catch. Only the EIP offset differs.
            int reg0_nef_INC_reg0;
            int esi_nef_STORE0_SI_esi_reg0;
            int esiValue = esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678992);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esiValue;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678970);
        // The SI increment moves onto the main path here, just before the only instruction that
        // reads SI. The word written is taken from the incremented value, and
        // esi_nef_STORE0_SI_esi_reg0 holds the merged ESI that every later exit commits.
        int reg0_nef_INC_reg0;
        int esi_nef_STORE0_SI_esi_reg0;
        int reg0_nef_LOAD0_SI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_SI_esi);
        } catch (ProcessorException e) {
            // The instruction before this store copied EAX into EDI. From here on, the committed
            // EDI comes from the captured eax and no longer from the loaded dword. EIP moves to
            // offset 35.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678970);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889962);
        // BP is read straight from cpu.ebp, which the block never writes.
        int reg0_nef_LOAD0_BP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_ID_addr0_immediate4, reg0_nef_LOAD0_BP_ebp);
        } catch (ProcessorException e) {
            // Same commit as the catch before it, with EIP at offset 42, the start of the BP
            // store.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889962);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment ss;
        // The call pushes to SS:ESP. SS and ESP are read only after all DS accesses are done, and
        // ESP is committed only if the whole call succeeds.
        Segment segment7 = ss = cpu.ss;
        int esp;
        int stackAddress = esp = cpu.esp;
        int eip_nef_EIP_UPDATE_eip_x86length;
        // The return address is the EIP just past the block: the entry EIP plus the block length
        // 54, which is also what getX86Length returns. A block entered at 0x2000 would push
        // 0x2036.
        int returnAddress = eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                54);
        int esp_nef_CALL_O32_A32_ss_esp;
        int edi_nef_STORE0_EDI_reg0;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        // The push, the new ESP, the EDI copied from EAX and the call target are computed
        // together. If any of them throws, none of these results reaches cpu.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(segment7, stackAddress, returnAddress);
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // The target is computed from CS, the return address and the immediate 5638 by the
            // CALL helper, and it replaces EIP below instead of being added to it.
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5638));
        } catch (ProcessorException e) {
            // EIP is left at offset 49, the start of the call. ESP keeps its old value because the
            // values from the try are dropped, while EDI is recomputed from EAX since that copy
            // came earlier.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = faultEdi;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // Normal completion. The flags come from INC with carry from the shift, as on the later
        // fault paths.
        boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
        boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
        // EIP is assigned outright because the call redirects control; the fault paths instead add
        // an offset to the entry EIP. EAX and EBP are left as they were, and the other changed
        // registers follow.
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_SI_esi_reg0;
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        return 12;

    }
    /**
     * The same 54 is written into execute for the return address, so the two must be changed
     * together.
     */
    public int getX86Length() { return 54; }
    /**
     * Also the value execute returns on every path, faulting or not.
     */
    public int getX86Count() { return 12; }
    /**
     * Builds a new array on each call. It holds 61 entries, as many as getPositions. The
     * immediates used in execute (1890416, 2678990, 2678994, 2678992, 2678970, 1889962, 5638) also
     * appear in it, so a change in one place is not carried to the other on its own.
     */
    public int[] getMicrocodes() { return new int[]{204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 81, 0, 48, 54, 40, 56, 34, 14, 229, 2678990, 66, 0, 131, 14, 229, 2678994, 66, 0, 34, 14, 229, 2678992, 66, 0, 152, 206, 48, 14, 229, 2678970, 21, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 5638, 472, }; }
    /**
     * The values never decrease and run from 2 up to 54, the block length. Every offset that
     * execute adds to EIP on a fault path (5, 12, 17, 22, 28, 35, 42, 49) appears among them.
     */
    public int[] getPositions() { return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 22, 22, 22, 22, 22, 22, 28, 28, 28, 28, 28, 28, 33, 33, 33, 33, 33, 33, 35, 35, 42, 42, 42, 42, 42, 42, 49, 49, 49, 49, 49, 49, 54, 54, 54, 54, }; }
    /**
     * Writes toString() on the first line, then one "index: microcode" line per entry from
     * getMicrocodes. For example, the line right after the header reads "0: 204".
     */
    public String getDisplayString() { StringBuilder s = new StringBuilder(); s.append(toString()).append('\n'); int[] ucodes = getMicrocodes(); for (int i = 0; i < ucodes.length; i++) { s.append(i).append(": ").append(ucodes[i]).append('\n');} return s.toString(); }
}
