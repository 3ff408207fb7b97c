/*
 * Runs a fixed sequence of eight guest instructions, ending in a conditional branch, as one Java
 * method that reads and writes the Processor's registers, flags and eip directly. execute adds an
 * immediate to EBX and to EAX, shifts each right by 19, loads a dword from DS for each one at
 * 2076640 plus the scaled result, compares the two loaded values and resolves the branch. Each of
 * the three steps that can throw ProcessorException has its own catch. That catch writes back the
 * state reached before the step, moves eip to the step's start and passes the exception to the
 * processor. The remaining methods report the block's byte length, instruction count, microcode
 * table and per-entry byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every value lives in locals of one execute call. Nothing reaches the
 * Processor until a catch block or the final commit writes it, so a fault in the middle leaves no
 * half-updated registers.
 */
public class FAST_PM_940376817 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on every path, the fault paths included, the same value getX86Count reports. The
     * emulated eip advances by the byte offset of the point reached: 17, 24 or 33 on a fault, and
     * 35 or a branch target on success.
     */
    public int execute(Processor CPU)
    {
        // nextEip starts as eip plus 35 and may be replaced by the branch helper. flagZ is the
        // zero flag of the final subtraction.
        int nextEip;
        boolean flagZ;
        int reg1, newEbx, reg0, indirectAddr;
        Segment ds, ds_1;

        // DS is read once. Both loads derive their segment from this same value, so DS is the same
        // for the whole block.
        ds = CPU.ds;
        ds_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Builds the first load address from CPU.ebx: add the immediate 1073741824 with 32-bit int
        // wraparound, shift right by 19, then scale onto the base 2076640. Example: ebx 0 becomes
        // 1073741824 after the add and 2048 after the shift. The shifted EBX value is not kept
        // here, and the catch below recomputes it.
        indirectAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2076640), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
        try
        {
            // First memory access and the first point that can throw. reg0 holds the loaded dword,
            // which later becomes the new EBX.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds_1, indirectAddr);
        } 
        catch (ProcessorException e)
        {
            // The EAX add and shift come before this load in guest order, so the fault path must
            // also commit them, even though the main path computes EAX only after the load
            // succeeds. Example: eax 0 gives 2048, the same as for EBX.
            reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // Every flag in this catch is rebuilt from CPU.eax and CPU.ebx. This is still correct
            // because neither register has been written back at this point. Each flag chains the
            // add result through the two right shifts by 19, and this order must stay the same as
            // the guest order.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2076640), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
            // Flags and registers are stored before eip moves and before the exception is handed
            // over, so the processor sees the state of the faulting instruction.
            CPU.setOverflowFlag(oflag);
            CPU.setSignFlag(sflag);
            CPU.setZeroFlag(zflag);
            CPU.setAuxiliaryCarryFlag(aflag);
            CPU.setParityFlag(pflag);
            CPU.setCarryFlag(cflag);
            CPU.ebx = newEbx;
            CPU.eax = reg1;
            // 17 is the offset recorded in getPositions for the group just before the first load.
            // eip therefore points at the load that faulted.
            CPU.eip += 17;
            // The exception goes to the processor instead of propagating. The block then returns
            // normally with its usual count.
            CPU.handleProtectedModeException(e);
            return 8;
        }
        // A fresh segment value for the second load, taken from the same DS read at the start.
        Segment ds_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Computes the EAX add and shift and keeps the result in reg1 by assignment inside the
        // argument list. That value becomes the new EAX on every later path, and the second
        // address uses it as its scaled index from the base 2076640.
        indirectAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2076640), reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
        int memValue;
        try
        {
            // Second memory access. If it succeeds, memValue is the value compared against the
            // first load.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds_2, indirectAddr);
        } catch (ProcessorException e)
        {
            // The first load finished, so on this fault path EBX takes the loaded dword reg0 and
            // not the shifted value.
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            // These flags come from the same add and shift chains as in the first catch. They
            // describe the last flag-setting step before the faulting load, because loads leave
            // the flags unchanged.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(CPU.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2076640), reg1);
            // Commit order matches the first catch: flags, then registers, then eip, then the
            // exception.
            CPU.setOverflowFlag(oflag);
            CPU.setSignFlag(sflag);
            CPU.setZeroFlag(zflag);
            CPU.setAuxiliaryCarryFlag(aflag);
            CPU.setParityFlag(pflag);
            CPU.setCarryFlag(cflag);
            CPU.ebx = newEbx;
            CPU.eax = reg1;
            // 24 is the offset recorded for the entries of the first load. eip ends up at the
            // second load, the one that faulted.
            CPU.eip += 24;
            CPU.handleProtectedModeException(e);
            return 8;
        }
        // Saves the final EAX value before reg1 is reused to hold EDX.
        int reg2 = reg1;
        // The second loaded dword becomes EDX and is also the subtrahend of the comparison.
        reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue);
        // The first loaded dword becomes EBX and is the minuend of the comparison.
        reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        Segment cs = CPU.cs;
        // Default fall-through target: eip plus the block length 35, the same value getX86Length
        // returns.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 35);
        // The immediate 9 is passed as the branch operand to the JNZ helper.
        int reg0B = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int reg0C = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        int reg1C = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg1);
        // Computes EBX minus EDX only for its flags. The difference is never written to a
        // register. Example: equal loads give a difference of 0 and a zero flag of true.
        int reg0D = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0C, reg1C);
        // The branch needs only the zero flag, so this flag is computed before the branch. The
        // other flags wait until the branch has resolved.
        flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0D);
        try
        {
            // Takes cs, the default next eip, the operand and the zero flag. It returns either the
            // fall-through eip or a new target, and it can throw while resolving that target.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, reg0B, flagZ);
        } 
        catch (ProcessorException e)
        {
            // The branch faulted after the comparison had completed, so every subtraction flag is
            // computed here in the same way as on the success path.
            int reg2B = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0C);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2B, reg1C);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0D);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0D, reg1C, reg2B);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0D);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0D, reg1C, reg2B);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            CPU.setOverflowFlag(oflag);
            CPU.setSignFlag(sflag);
            CPU.setZeroFlag(flagZ);
            CPU.setAuxiliaryCarryFlag(aflag);
            CPU.setParityFlag(pflag);
            CPU.setCarryFlag(cflag);
            // All three register results are final at this point: EBX and EDX hold the two loaded
            // values and EAX holds the shifted value.
            CPU.ebx = reg0;
            CPU.edx = reg1;
            CPU.eax = reg2;
            // 33 is the offset recorded for the comparison's entries. eip is left on the branch
            // that faulted.
            CPU.eip += 33;
            CPU.handleProtectedModeException(e);
            return 8;
        }
        // The full flag set for the subtraction, computed only now that the branch can no longer
        // throw. reg2B, reg1C and reg0D feed the carry, auxiliary and overflow tests.
        int reg2B = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0C);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2B, reg1C);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0D);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0D, reg1C, reg2B);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0D);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0D, reg1C, reg2B);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The zero flag stored is the same flagZ that the branch decision used, so the stored
        // flags agree with the path taken.
        CPU.setOverflowFlag(oflag);
        CPU.setSignFlag(sflag);
        CPU.setZeroFlag(flagZ);
        CPU.setAuxiliaryCarryFlag(aflag);
        CPU.setParityFlag(pflag);
        CPU.setCarryFlag(cflag);
        // eip is either eip plus 35 or the target chosen by the branch helper. No relative offset
        // is added here.
        CPU.eip = nextEip;
        CPU.ebx = reg0;
        CPU.edx = reg1;
        CPU.eax = reg2;
        return 8;
    }

    public int getX86Length()
    {
        return 35;
    }

    /**
     * Number of guest instructions in the block. It matches the eight distinct offsets in
     * getPositions and the value execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * The microcode sequence that this block's execute carries out, one int per entry. Its values
     * are opaque here, so change them only together with execute and getPositions.
     */
    public int[] getMicrocodes()
    {
        // 46 entries, the same length as the array from getPositions. Keep the two lengths equal
        // when editing either one.
        int[] ans = new int[46];
        ans[0] = 199;
        ans[1] = 168;
        ans[2] = 0;
        ans[3] = 20;
        ans[4] = 200;
        ans[5] = 202;
        ans[6] = 152;
        ans[7] = 168;
        ans[8] = 0;
        ans[9] = 20;
        ans[10] = 155;
        ans[11] = 202;
        ans[12] = 199;
        ans[13] = 26;
        ans[14] = 19;
        ans[15] = 96;
        ans[16] = 200;
        ans[17] = 210;
        ans[18] = 152;
        ans[19] = 26;
        ans[20] = 19;
        ans[21] = 96;
        ans[22] = 155;
        ans[23] = 210;
        ans[24] = 14;
        ans[25] = 229;
        ans[26] = -20512;
        ans[27] = 330;
        ans[28] = 169;
        ans[29] = 200;
        ans[30] = 0;
        ans[31] = 14;
        ans[32] = 229;
        ans[33] = -20512;
        ans[34] = 327;
        ans[35] = 169;
        ans[36] = 209;
        ans[37] = 0;
        ans[38] = 199;
        ans[39] = 217;
        ans[40] = 16;
        ans[41] = 167;
        ans[42] = 2;
        ans[43] = 8;
        ans[44] = 9;
        ans[45] = 23;
        return ans;
    }

    /**
     * For each microcode entry at the same index, gives the byte offset reached once its
     * instruction has completed. Entries for one instruction share a value, and the values never
     * decrease.
     */
    public int[] getPositions()
    {
        // The groups are 6, 6, 6, 6, 7, 7, 4 and 4 entries long, 46 in all, with offsets 6, 11,
        // 14, 17, 24, 31, 33 and 35.
        int[] ans = new int[46];
        // Example: entries 24 to 30 carry 24, the first load, and the group before them carries
        // 17. That is why the first catch in execute advances eip by 17.
        ans[0] = 6;
        ans[1] = 6;
        ans[2] = 6;
        ans[3] = 6;
        ans[4] = 6;
        ans[5] = 6;
        ans[6] = 11;
        ans[7] = 11;
        ans[8] = 11;
        ans[9] = 11;
        ans[10] = 11;
        ans[11] = 11;
        ans[12] = 14;
        ans[13] = 14;
        ans[14] = 14;
        ans[15] = 14;
        ans[16] = 14;
        ans[17] = 14;
        ans[18] = 17;
        ans[19] = 17;
        ans[20] = 17;
        ans[21] = 17;
        ans[22] = 17;
        ans[23] = 17;
        ans[24] = 24;
        ans[25] = 24;
        ans[26] = 24;
        ans[27] = 24;
        ans[28] = 24;
        ans[29] = 24;
        ans[30] = 24;
        ans[31] = 31;
        ans[32] = 31;
        ans[33] = 31;
        ans[34] = 31;
        ans[35] = 31;
        ans[36] = 31;
        ans[37] = 31;
        ans[38] = 33;
        ans[39] = 33;
        ans[40] = 33;
        ans[41] = 33;
        // The last group reaches 35, the full block length. The final offset must stay equal to
        // getX86Length.
        ans[42] = 35;
        ans[43] = 35;
        ans[44] = 35;
        ans[45] = 35;
        return ans;
    }
}
